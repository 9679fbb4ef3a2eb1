/*
 * Gives typed access to a toolbar's four children under a ConstraintLayout root. An instance comes
 * only from bind, applied to a view tree that is already inflated; there is no inflate method
 * here. bind checks each child in turn and calls the private constructor only when all are
 * present, so every field is non-null once an instance exists.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the toolbar with back, tv_toolbar, home and save.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    /**
     * Filled from the tv_toolbar id, so the field name and the layout id differ; searching the
     * layout for a view named title finds nothing.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView home;

    @NonNull
    public final AppCompatImageView save;

    /**
     * Private, so the null checks in bind cannot be bypassed.
     */
    private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
            @NonNull TextView title, @NonNull AppCompatImageView home, @NonNull AppCompatImageView save) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.home = home;
        this.save = save;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order back, tv_toolbar, home, save, and the exception names the first
     * absent one. rootView must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.back);
            if (back == null) {
                break missingId;
            }

            // The fully qualified R is the same imported class, so this is the ordinary tv_toolbar
            // id.
            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.tv_toolbar;
            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    com.jalrilio.emojimaker.sticker.emojicreator.R.id.tv_toolbar);
            if (title == null) {
                break missingId;
            }

            id = R.id.home;
            AppCompatImageView home = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home);
            if (home == null) {
                break missingId;
            }

            id = R.id.save;
            AppCompatImageView save = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.save);
            if (save == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; the root cast happens last, so a
            // wrong root class surfaces only after the children are found.
            return new ToolbarBinding((ConstraintLayout) rootView, back, title, home, save);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
