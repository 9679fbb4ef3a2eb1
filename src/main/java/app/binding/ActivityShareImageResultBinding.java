/*
 * Wraps the view tree inflated from the activity_share_image_result layout and exposes its
 * required children as final fields. The inflate overloads produce the tree and delegate to bind.
 * bind looks up each id in order, stops at the first that is missing, and throws with that id's
 * resource name. Unlike the other lookups, contentLayout is not searched for: it is the root
 * itself. The toolbar child is wrapped in a ShareToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Fields are set once by the private constructor, which only bind calls after every check passes,
 * so a returned instance has no null field.
 */
public final class ActivityShareImageResultBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnDelete;
    @NonNull
    public final AppCompatImageView btnShare;
    @NonNull
    public final FrameLayout frAdsMain;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the same object as rootView, so contentLayout and getRoot() return one and the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout llBot;
    @NonNull
    public final RelativeLayout nativeLang;
    /**
     * A ShareToolbarBinding, not the ToolbarBinding used by other screens, since bind wraps the
     * toolbar child with ShareToolbarBinding.bind.
     */
    @NonNull
    public final ShareToolbarBinding toolbar;
    @NonNull
    public final View view;
    private ActivityShareImageResultBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnShare,
                                            @NonNull FrameLayout frAdsMain, @NonNull AppCompatImageView image,
                                            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout llBot,
                                            @NonNull RelativeLayout nativeLang, @NonNull ShareToolbarBinding toolbar,
                                            @NonNull View view) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.frAdsMain = frAdsMain;
        this.image = image;
        this.contentLayout = contentLayout;
        this.llBot = llBot;
        this.nativeLang = nativeLang;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareImageResultBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params, but with attachment off so the layout
        // root, not the parent, is returned. Attaching with a true flag calls addView on the
        // parent, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_share_image_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareImageResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the throw below with id set to the id that failed. Example: if
        // btnDelete is found but btnShare is missing, id stays R.id.btnShare.
        missingId: {
            id = R.id.btnDelete;
            AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.btnShare;
            AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.fr_ads_main;
            FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
            if (frAdsMain == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // Not a lookup, so it cannot fail. The cast runs before ll_bot and later ids are
            // checked, so a root that is not a ConstraintLayout throws ClassCastException here
            // first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.ll_bot;
            LinearLayout llBot = ViewBindings.findChildViewById(rootView, id);
            if (llBot == null) {
                break missingId;
            }
            id = R.id.nativeLang;
            RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
            if (nativeLang == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs right after the toolbar is found, so failures inside ShareToolbarBinding.bind
            // surface before the view lookup.
            ShareToolbarBinding binding_toolbar = ShareToolbarBinding.bind(toolbar);
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as contentLayout.
            return new ActivityShareImageResultBinding((ConstraintLayout) rootView, btnDelete,
                    btnShare, frAdsMain, image, contentLayout, llBot, nativeLang, binding_toolbar,
                    view);
        }
        // Converts the failing numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
