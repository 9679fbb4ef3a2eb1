/*
 * Gives callers typed fields for fourteen views of the activity_intro layout. inflate builds the
 * tree from that layout and hands its root to bind. bind looks up each view by id in a fixed order
 * and constructs the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final ImageView cricle1;

  @NonNull
  public final ImageView cricle2;

  @NonNull
  public final ImageView cricle3;

  @NonNull
  public final FrameLayout frAdsMain;

  @NonNull
  public final LinearLayout llCricle;

  @NonNull
  public final RelativeLayout llText;

  @NonNull
  public final RelativeLayout nativeLang;

  /**
   * Bound from R.id.rl_bottom and typed ConstraintLayout. It is a different id from the one behind
   * rlBottom2.
   */
  @NonNull
  public final ConstraintLayout rlBottom;

  /**
   * Bound from R.id.rlBottom and typed RelativeLayout. Swapping the two ids would make the type
   * casts in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBottom2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ViewPager from androidx.viewpager, not a ViewPager2, bound from R.id.view_pager2.
   */
  @NonNull
  public final ViewPager viewPager2;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnNext,
      @NonNull CardView btnStart, @NonNull ImageView cricle1, @NonNull ImageView cricle2,
      @NonNull ImageView cricle3, @NonNull FrameLayout frAdsMain, @NonNull LinearLayout llCricle,
      @NonNull RelativeLayout llText, @NonNull RelativeLayout nativeLang,
      @NonNull ConstraintLayout rlBottom, @NonNull RelativeLayout rlBottom2,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStart = btnStart;
    this.cricle1 = cricle1;
    this.cricle2 = cricle2;
    this.cricle3 = cricle3;
    this.frAdsMain = frAdsMain;
    this.llCricle = llCricle;
    this.llText = llText;
    this.nativeLang = nativeLang;
    this.rlBottom = rlBottom;
    this.rlBottom2 = rlBottom2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The constructor is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.btnNext;
      // The generic lookup casts at this assignment, so a view of the wrong class under this id
      // throws ClassCastException rather than being reported as missing.
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnStart;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cricle_1;
      ImageView cricle1 = ViewBindings.findChildViewById(rootView, id);
      if (cricle1 == null) {
        break missingId;
      }

      id = R.id.cricle_2;
      ImageView cricle2 = ViewBindings.findChildViewById(rootView, id);
      if (cricle2 == null) {
        break missingId;
      }

      id = R.id.cricle_3;
      ImageView cricle3 = ViewBindings.findChildViewById(rootView, id);
      if (cricle3 == null) {
        break missingId;
      }

      id = R.id.fr_ads_main;
      FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (frAdsMain == null) {
        break missingId;
      }

      id = R.id.ll_cricle;
      LinearLayout llCricle = ViewBindings.findChildViewById(rootView, id);
      if (llCricle == null) {
        break missingId;
      }

      id = R.id.ll_text;
      RelativeLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.nativeLang;
      RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
      if (nativeLang == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // R.id.rlBottom is a separate id from R.id.rl_bottom above. Its view goes into the rlBottom2
      // field.
      id = R.id.rlBottom;
      RelativeLayout rlBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNext, btnStart, cricle1,
          cricle2, cricle3, frAdsMain, llCricle, llText, nativeLang, rlBottom, rlBottom2, tvContent,
          tvTitle, viewPager2);
    }
    // Converts the numeric id of the first missing view into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
