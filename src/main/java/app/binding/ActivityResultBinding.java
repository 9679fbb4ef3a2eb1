/*
 * Wraps the view tree inflated from the activity_result layout and exposes its required child
 * views as final fields, so callers use typed references instead of repeated id lookups. Both
 * inflate overloads build the tree and hand it to bind. bind finds each child in a fixed order and
 * stops at the first one that is absent. The root must be a ConstraintLayout, and the toolbar
 * child is wrapped in its own ToolbarBinding. Instances never change once built, and getRoot hands
 * back the same root each time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Holds its views without changing them: each field is set once by the private constructor, which
 * only bind calls after every lookup has succeeded, so no field of a returned instance is null.
 */
public final class ActivityResultBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final View banner;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frAdsMain;
    @NonNull
    public final ImageView imgResult;
    @NonNull
    public final LinearLayout lnCreateEmojiNews;
    @NonNull
    public final LinearLayout lnCreateNew;
    @NonNull
    public final LinearLayout lnShare;
    @NonNull
    public final RelativeLayout nativeLang;
    @NonNull
    public final RelativeLayout rlBanner;
    @NonNull
    public final LinearLayout rlBottom;
    @NonNull
    public final LinearLayout rlTelegram;
    @NonNull
    public final RelativeLayout rlViewImage;
    @NonNull
    public final LinearLayout rlWhatsapp;
    /**
     * Kept as a nested binding rather than the raw toolbar View, so the toolbar's own children are
     * reachable through typed fields as well.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final View view;
    /**
     * Only stores references; all checking happens in bind before this runs.
     */
    private ActivityResultBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LottieAnimationView animationView, @NonNull View banner,
                                  @NonNull FrameLayout frAdsMain, @NonNull ImageView imgResult,
                                  @NonNull LinearLayout lnCreateEmojiNews,
                                  @NonNull LinearLayout lnCreateNew, @NonNull LinearLayout lnShare,
                                  @NonNull RelativeLayout nativeLang, @NonNull RelativeLayout rlBanner,
                                  @NonNull LinearLayout rlBottom, @NonNull LinearLayout rlTelegram,
                                  @NonNull RelativeLayout rlViewImage, @NonNull LinearLayout rlWhatsapp,
                                  @NonNull ToolbarBinding toolbar, @NonNull View view) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.banner = banner;
        this.frAdsMain = frAdsMain;
        this.imgResult = imgResult;
        this.lnCreateEmojiNews = lnCreateEmojiNews;
        this.lnCreateNew = lnCreateNew;
        this.lnShare = lnShare;
        this.nativeLang = nativeLang;
        this.rlBanner = rlBanner;
        this.rlBottom = rlBottom;
        this.rlTelegram = rlTelegram;
        this.rlViewImage = rlViewImage;
        this.rlWhatsapp = rlWhatsapp;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so the root's layout params come from it, but never lets the
        // inflater attach. With attachment on, inflate would return the parent instead of the
        // layout root, so attaching is done separately below and bind always receives the layout
        // root.
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        // A true flag assumes a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out past the return to the throw below, with id left at the
        // first id that was not found. Example: if animation_view and banner are found but
        // fr_ads_main is absent, id stays R.id.fr_ads_main and the message names that resource.
        missingId: {
            id = R.id.animation_view;
            // findChildViewById searches the views below rootView and returns null when the id is
            // absent; rootView itself is not matched.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.fr_ads_main;
            FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
            if (frAdsMain == null) {
                break missingId;
            }
            id = R.id.img_result;
            ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
            if (imgResult == null) {
                break missingId;
            }
            id = R.id.lnCreateEmojiNews;
            LinearLayout lnCreateEmojiNews = ViewBindings.findChildViewById(rootView, id);
            if (lnCreateEmojiNews == null) {
                break missingId;
            }
            id = R.id.lnCreateNew;
            LinearLayout lnCreateNew = ViewBindings.findChildViewById(rootView, id);
            if (lnCreateNew == null) {
                break missingId;
            }
            id = R.id.ln_share;
            LinearLayout lnShare = ViewBindings.findChildViewById(rootView, id);
            if (lnShare == null) {
                break missingId;
            }
            id = R.id.nativeLang;
            RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
            if (nativeLang == null) {
                break missingId;
            }
            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }
            id = R.id.rl_bottom;
            LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }
            id = R.id.rl_telegram;
            LinearLayout rlTelegram = ViewBindings.findChildViewById(rootView, id);
            if (rlTelegram == null) {
                break missingId;
            }
            id = R.id.rl_view_image;
            RelativeLayout rlViewImage = ViewBindings.findChildViewById(rootView, id);
            if (rlViewImage == null) {
                break missingId;
            }
            id = R.id.rl_whatsapp;
            LinearLayout rlWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (rlWhatsapp == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Bound as soon as the toolbar view is found, so any failure inside
            // ToolbarBinding.bind surfaces before the view lookup that follows.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new ActivityResultBinding((ConstraintLayout) rootView, animationView, banner,
                    frAdsMain, imgResult, lnCreateEmojiNews, lnCreateNew, lnShare, nativeLang,
                    rlBanner, rlBottom, rlTelegram, rlViewImage, rlWhatsapp, binding_toolbar, view);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, so the error names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a required view that is missing from the layout as an immediate failure of bind,
        // instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
