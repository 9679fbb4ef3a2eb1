/*
 * Wraps an inflated toolbar layout whose root is a ConstraintLayout, finding its back image and
 * title once in bind. The two lookups run in order, and the first view that is missing skips the
 * rest and ends in a NullPointerException naming that id, so a binding is built only when both
 * views were found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Binds layout toolbar_share (the picture screen's toolbar): back and tv_toolbar.
 */
public final class ShareToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    /**
     * The title is looked up under the id tv_toolbar, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView title;

    private ShareToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
                                @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareToolbarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still names the view that
        // failed: with back present and tv_toolbar absent, the message names tv_toolbar.
        int id;
        // The labelled block lets any failed lookup jump past the return to the single throw below
        // it.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.tv_toolbar;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ShareToolbarBinding((ConstraintLayout) rootView, back, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
