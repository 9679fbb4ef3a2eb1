/*
 * Gives callers typed fields for the views of the activity_language layout. inflate loads the
 * layout, and bind looks up each required view in a fixed order. It returns a binding only when
 * all of them exist, and otherwise throws a NullPointerException naming the first missing id. The
 * root given to bind must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; reached from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView done;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvToolbar;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView done,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.recyclerView = recyclerView;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(
        com.jalrilio.emojimaker.sticker.emojicreator.R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the failing id. The code after the block turns it
    // into the exception, so the first missing view in lookup order is named.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.done;
      AppCompatImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.tv_toolbar;
      TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even when all
      // four lookups succeeded.
      return new ActivityLanguageBinding((LinearLayout) rootView, back, done, recyclerView,
          tvToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
