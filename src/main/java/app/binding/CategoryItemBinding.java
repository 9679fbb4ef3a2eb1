/*
 * Wraps a category item layout. inflate builds the view tree from R.layout.item_options and hands
 * it to bind, which finds the image and the name TextView under the RelativeLayout root and builds
 * a binding whose fields do not change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;

public final class CategoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgCategory;

    @NonNull
    public final TextView tvNameCategory;

    private CategoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCategory,
            @NonNull TextView tvNameCategory) {
        this.rootView = rootView;
        this.imgCategory = imgCategory;
        this.tvNameCategory = tvNameCategory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * view itself when attachToParent is true. parent must be non-null in that case, since addView
     * is called on it.
     */
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        // With two lookups, a missing img_category leaves id at R.id.img_category, and the check
        // for tv_name_category never runs.
        missingId: {
            id = R.id.img_category;
            ImageView imgCategory = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_category);
            if (imgCategory == null) {
                break missingId;
            }

            id = R.id.tv_name_category;
            TextView tvNameCategory = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_name_category);
            if (tvNameCategory == null) {
                break missingId;
            }

            // Casts rootView to RelativeLayout only after both children were found; a root of any
            // other class throws ClassCastException here.
            return new CategoryItemBinding((RelativeLayout) rootView, imgCategory, tvNameCategory);
        }
        // The resource name, not the raw integer, goes into the message so the missing view can be
        // located in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
