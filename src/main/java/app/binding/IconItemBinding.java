/*
 * Gives typed access to an icon cell: an AppCompatImageView, a ProgressBar, a nested
 * RelativeLayout and a star ImageView under a RelativeLayout root. Only bind creates an instance,
 * from a view tree that is already inflated. It checks all four children before calling the
 * private constructor, so every field is non-null once an instance exists. There is no inflate
 * method here, so the caller supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;

public final class IconItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final ProgressBar pbIcon;

    @NonNull
    public final RelativeLayout rlIcon;

    @NonNull
    public final ImageView star;

    private IconItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageIcon,
            @NonNull ProgressBar pbIcon, @NonNull RelativeLayout rlIcon, @NonNull ImageView star) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.pbIcon = pbIcon;
        this.rlIcon = rlIcon;
        this.star = star;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order image_icon, pb_icon, rl_icon, star. The failure message names the
     * first of these that is absent, even when later ones are absent too.
     */
    @NonNull
    public static IconItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.image_icon;
            AppCompatImageView imageIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.image_icon);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.pb_icon;
            ProgressBar pbIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.pb_icon);
            if (pbIcon == null) {
                break missingId;
            }

            id = R.id.rl_icon;
            // findChildViewById searches below rootView, so rl_icon must be a descendant; the root
            // RelativeLayout does not count even if it carries this id.
            RelativeLayout rlIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_icon);
            if (rlIcon == null) {
                break missingId;
            }

            id = R.id.star;
            ImageView star = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.star);
            if (star == null) {
                break missingId;
            }

            // The root cast to RelativeLayout happens last, after all four null checks.
            return new IconItemBinding((RelativeLayout) rootView, imageIcon, pbIcon, rlIcon, star);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
