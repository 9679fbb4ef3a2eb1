/*
 * Gives typed access to the views of the activity_mix_emoji layout as fifteen public fields, one
 * of them a nested binding for the included toolbar. The inflate overloads build the view tree and
 * pass its root to bind. bind checks each required id in turn and builds the instance only when
 * all are present. The first absent id stops the search and is reported by name in a
 * NullPointerException. A caller therefore either gets a binding with every field set or gets an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout R.layout.activity_mix_emoji
 */
public final class MixEmojiBinding implements ViewBinding {
    /**
     * Outermost view of the layout, exposed only through getRoot; its ConstraintLayout type is
     * checked by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so the view with this id may be any class.
     */
    @NonNull
    public final View banner;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final LinearLayout lnNoData;

    @NonNull
    public final LinearLayout lnView;

    @NonNull
    public final RecyclerView rcyMix;

    @NonNull
    public final RelativeLayout rlBanner;

    /**
     * Bound to R.id.rl_view in bind, while rlView below is bound to R.id.rlView.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlView;

    /**
     * A binding for the included toolbar layout, not the toolbar view itself; its children are
     * reached through this object.
     */
    @NonNull
    public final ToolbarWithDoneBinding toolbar;

    @NonNull
    public final TextView tvMerge;

    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    /**
     * Arguments follow the order that bind passes them. Since several share a type, swapping two
     * of the same type would still compile but would mix up the fields.
     */
    private MixEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
                            @NonNull ImageView imgAdd, @NonNull ImageView imgHeader,
                            @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
                            @NonNull LinearLayout lnNoData, @NonNull LinearLayout lnView,
                            @NonNull RecyclerView rcyMix, @NonNull RelativeLayout rlBanner,
                            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlView,
                            @NonNull ToolbarWithDoneBinding toolbar, @NonNull TextView tvMerge,
                            @NonNull View viewLeft, @NonNull View viewRight) {
        this.rootView = rootView;
        this.banner = banner;
        this.imgAdd = imgAdd;
        this.imgHeader = imgHeader;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.lnNoData = lnNoData;
        this.lnView = lnView;
        this.rcyMix = rcyMix;
        this.rlBanner = rlBanner;
        this.rlContainer = rlContainer;
        this.rlView = rlView;
        this.toolbar = toolbar;
        this.tvMerge = tvMerge;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MixEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MixEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent, if given, only shapes the root's layout params; the add below runs only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_mix_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MixEmojiBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that was not found.
        int id;
        // A null from any lookup breaks out here and skips the constructor; falling through
        // reaches the return.
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.img_add;
            // The result is cast to ImageView, so a view with this id but another class throws
            // ClassCastException rather than taking the missing-id path.
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_header;
            ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.imgLeft;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.imgRight;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.lnNoData;
            LinearLayout lnNoData = ViewBindings.findChildViewById(rootView, id);
            if (lnNoData == null) {
                break missingId;
            }

            id = R.id.ln_view;
            LinearLayout lnView = ViewBindings.findChildViewById(rootView, id);
            if (lnView == null) {
                break missingId;
            }

            id = R.id.rcy_mix;
            RecyclerView rcyMix = ViewBindings.findChildViewById(rootView, id);
            if (rcyMix == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            // The field rlContainer takes the view with id rl_view, and the next lookup gives
            // rlView the view with id rlView. These are two separate ids, so the layout must
            // define both.
            id = R.id.rl_view;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rlView;
            RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
            if (rlView == null) {
                break missingId;
            }

            // The fully qualified name refers to the same R class as the import.
            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs before tv_merge is checked. An exception from this nested bind propagates
            // directly and does not go through the missing-id message.
            ToolbarWithDoneBinding binding_toolbar = ToolbarWithDoneBinding.bind(toolbar);

            id = R.id.tv_merge;
            TextView tvMerge = ViewBindings.findChildViewById(rootView, id);
            if (tvMerge == null) {
                break missingId;
            }

            id = R.id.viewLeft;
            View viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Reached only if all fifteen lookups succeeded. The root must be a ConstraintLayout,
            // or this cast throws.
            return new MixEmojiBinding((ConstraintLayout) rootView, banner, imgAdd, imgHeader, imgLeft,
                    imgRight, lnNoData, lnView, rcyMix, rlBanner, rlContainer, rlView, binding_toolbar, tvMerge,
                    viewLeft, viewRight);
        }
        // Example: if img_header and rcy_mix were both absent, the search stops at img_header, and
        // only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
