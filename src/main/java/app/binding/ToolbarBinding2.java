/*
 * Wraps the text editor's toolbar, a ConstraintLayout root that holds a back image, a title and a
 * save TextView, all found once in bind. The lookups run back, then title, then save, and the
 * first one missing ends bind with a NullPointerException that names its resource. So a binding
 * only ever exists with all three views set, and callers can use the fields without null checks.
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
 * Binds R.layout.layout_toolbar2, the text editor's toolbar: back, title (tv_toolbar) and save.
 */
public final class ToolbarBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final TextView title;

    /**
     * save is a plain TextView, and the editor makes it act as a button by setting a click
     * listener on it.
     */
    @NonNull
    public final TextView save;

    private ToolbarBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
            @NonNull TextView title, @NonNull TextView save) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.save = save;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view: if
        // back and title are found but save is not, the message names save.
        int id;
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
            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout here, so a layout with another root type fails
            // with ClassCastException instead of the missing-id error.
            return new ToolbarBinding2((ConstraintLayout) rootView, back, title, save);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
