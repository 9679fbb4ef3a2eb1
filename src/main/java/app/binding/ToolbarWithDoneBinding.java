/*
 * Gives typed access to a toolbar's back button, done button and title under a ConstraintLayout
 * root. It is created only by bind on a view tree that is already inflated, and bind builds it
 * only once all three children are found. The fields are final, so the binding keeps the views
 * found at bind time.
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
 * Binds the toolbar with back, done and tv_toolbar.
 */
public final class ToolbarWithDoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatImageView done;

    /**
     * Filled from the tv_toolbar id; the field name and the layout id differ.
     */
    @NonNull
    public final TextView title;

    /**
     * Private so every instance has passed bind's three null checks.
     */
    private ToolbarWithDoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull AppCompatImageView done,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.done = done;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks back, then done, then tv_toolbar. For example, if done is missing, id is R.id.done at
     * the break and tv_toolbar is never searched.
     */
    @NonNull
    public static ToolbarWithDoneBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.back);
            if (back == null) {
                break missingId;
            }

            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.done;
            AppCompatImageView done = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    com.jalrilio.emojimaker.sticker.emojicreator.R.id.done);
            if (done == null) {
                break missingId;
            }

            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.tv_toolbar;
            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    com.jalrilio.emojimaker.sticker.emojicreator.R.id.tv_toolbar);
            if (title == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes after all three checks; another root class
            // throws ClassCastException here.
            return new ToolbarWithDoneBinding((ConstraintLayout) rootView, back, done, title);
        }
        // Converts the failed id to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
