/*
 * Gives callers typed fields for the views of the activity_emoji layout, so they need no repeated
 * id lookups. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind finds each of its twenty-eight required views under the root in a fixed order and
 * wraps the toolbar view in its own ToolbarBinding. It calls the private constructor only after
 * every lookup has returned a view. A single missing id ends the call with a NullPointerException
 * naming that id, so bind never returns a partly filled binding. All fields are final and set once
 * in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker.StickerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityEmojiBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the view handed to bind, cast to ConstraintLayout. Outside code
   * reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final FloatingActionButton album;

  @NonNull
  public final View banner;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final FloatingActionButton color;

  @NonNull
  public final AppCompatImageView flipHozi;

  @NonNull
  public final AppCompatImageView flipVertical;

  @NonNull
  public final Guideline g1;

  @NonNull
  public final Guideline g2;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgDeleteLayer;

  @NonNull
  public final AppCompatImageView imgLayer;

  @NonNull
  public final AppCompatImageView imgUndo;

  @NonNull
  public final ImageView ivSuggest;

  @NonNull
  public final LinearLayout linFab;

  @NonNull
  public final RecyclerView rcyBackground;

  @NonNull
  public final RecyclerView rcyCategory;

  @NonNull
  public final RecyclerView rcyLayer;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final LinearLayout rlControl;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlLayer;

  @NonNull
  public final RelativeLayout rlViewLayer;

  @NonNull
  public final RelativeLayout rlViewTop;

  @NonNull
  public final StickerView stickerView;

  /**
   * Holds a nested binding built from the view under R.id.toolbar, not that view itself, so the
   * toolbar's own child views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null. The parameters follow the same order as the fields.
   */
  private ActivityEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton add,
      @NonNull FloatingActionButton album, @NonNull View banner,
      @NonNull FloatingActionButton camera, @NonNull FloatingActionButton color,
      @NonNull AppCompatImageView flipHozi, @NonNull AppCompatImageView flipVertical,
      @NonNull Guideline g1, @NonNull Guideline g2, @NonNull ImageView imgBackground,
      @NonNull ImageView imgDeleteLayer, @NonNull AppCompatImageView imgLayer,
      @NonNull AppCompatImageView imgUndo, @NonNull ImageView ivSuggest,
      @NonNull LinearLayout linFab,
      @NonNull RecyclerView rcyBackground, @NonNull RecyclerView rcyCategory,
      @NonNull RecyclerView rcyLayer, @NonNull RelativeLayout rlBanner,
      @NonNull LinearLayout rlControl, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlLayer,
      @NonNull RelativeLayout rlViewLayer, @NonNull RelativeLayout rlViewTop,
      @NonNull StickerView stickerView, @NonNull ToolbarBinding toolbar, @NonNull View view,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.add = add;
    this.album = album;
    this.banner = banner;
    this.camera = camera;
    this.color = color;
    this.flipHozi = flipHozi;
    this.flipVertical = flipVertical;
    this.g1 = g1;
    this.g2 = g2;
    this.imgBackground = imgBackground;
    this.imgDeleteLayer = imgDeleteLayer;
    this.imgLayer = imgLayer;
    this.imgUndo = imgUndo;
    this.ivSuggest = ivSuggest;
    this.linFab = linFab;
    this.rcyBackground = rcyBackground;
    this.rcyCategory = rcyCategory;
    this.rcyLayer = rcyLayer;
    this.rlBanner = rlBanner;
    this.rlControl = rlControl;
    this.rlImage = rlImage;
    this.rlLayer = rlLayer;
    this.rlViewLayer = rlViewLayer;
    this.rlViewTop = rlViewTop;
    this.stickerView = stickerView;
    this.toolbar = toolbar;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the
    // layout's root, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root rather than
    // parent. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(com.jalrilio.emojimaker.sticker.emojicreator.R.layout.activity_emoji,
        parent, false);
    // Attaching is done by hand after inflation. A true attachToParent therefore needs a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so the same lookups and failure
    // rules apply to both overloads.
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the code after the block, where id still
    // holds the id that failed. The return inside is reached only when all lookups succeed.
    // Because lookups run in a fixed order, the first missing view in that order is the one
    // reported; with album and camera both absent, the message names album.
    missingId: {
      id = R.id.add;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException instead of
      // being treated as missing.
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // The fully qualified R used here and below is the same class as the imported R, so these
      // ids and R.id.add come from one table.
      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.album;
      FloatingActionButton album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.banner;
      // Typed only as View, so any view class under this id is accepted. The same holds for the
      // view lookup further down.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.color;
      FloatingActionButton color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.flip_hozi;
      AppCompatImageView flipHozi = ViewBindings.findChildViewById(rootView, id);
      if (flipHozi == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.flip_vertical;
      AppCompatImageView flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.g1;
      Guideline g1 = ViewBindings.findChildViewById(rootView, id);
      if (g1 == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.g2;
      Guideline g2 = ViewBindings.findChildViewById(rootView, id);
      if (g2 == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.img_delete_layer;
      ImageView imgDeleteLayer = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteLayer == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.img_layer;
      AppCompatImageView imgLayer = ViewBindings.findChildViewById(rootView, id);
      if (imgLayer == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.img_undo;
      AppCompatImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.ivSuggest;
      ImageView ivSuggest = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggest == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.ln_fab;
      LinearLayout linFab = ViewBindings.findChildViewById(rootView, id);
      if (linFab == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rcy_background;
      RecyclerView rcyBackground = ViewBindings.findChildViewById(rootView, id);
      if (rcyBackground == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rcy_category;
      RecyclerView rcyCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcyCategory == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rcy_layer;
      RecyclerView rcyLayer = ViewBindings.findChildViewById(rootView, id);
      if (rcyLayer == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rl_control;
      LinearLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rlLayer;
      RelativeLayout rlLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlLayer == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rl_view_layer;
      RelativeLayout rlViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlViewLayer == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.rl_view_top;
      RelativeLayout rlViewTop = ViewBindings.findChildViewById(rootView, id);
      if (rlViewTop == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar;
      // Looked up as a plain View; the concrete toolbar widgets are reached through the binding
      // made from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check, so ToolbarBinding.bind always receives a found view.
      // Anything that call throws propagates out of this bind unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.view_pager;
      // Last lookup; once it passes, every argument the constructor needs is non-null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout. Any other root type
      // raises ClassCastException here, even after every lookup has passed.
      return new ActivityEmojiBinding((ConstraintLayout) rootView, add, album, banner, camera,
          color, flipHozi, flipVertical, g1, g2, imgBackground, imgDeleteLayer, imgLayer, imgUndo,
          ivSuggest, linFab, rcyBackground, rcyCategory, rcyLayer, rlBanner, rlControl, rlImage,
          rlLayer, rlViewLayer, rlViewTop, stickerView, binding_toolbar, view, viewPager);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the id's name, instead of returning a binding with null fields, makes a
    // layout that lacks a required view fail at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
