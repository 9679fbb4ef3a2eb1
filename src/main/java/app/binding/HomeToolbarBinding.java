/*
 * Wraps an inflated home toolbar layout whose root is a ConstraintLayout, and looks up its title
 * TextView once in bind so callers can read it as a field; if the title is missing, bind throws
 * instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Binding for R.layout.toolbar_home, the Home screen's toolbar with its title.
 */
public final class HomeToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvToolbar;

    private HomeToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvToolbar) {
        this.rootView = rootView;
        this.tvToolbar = tvToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The given root must itself be the ConstraintLayout because it is cast, so a root of any
     * other view type fails with ClassCastException.
     */
    @NonNull
    public static HomeToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.tv_toolbar;
        TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbar == null) {
            // The message carries the full resource name of the missing id, read from the root's
            // own resources.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HomeToolbarBinding((ConstraintLayout) rootView, tvToolbar);
    }
}
