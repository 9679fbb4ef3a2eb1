/*
 * Wraps the view tree inflated from the activity_result_mix_emoji layout and exposes its required
 * children as typed final fields. The inflate overloads create the tree and pass it to bind. bind
 * resolves sixteen ids in a fixed order, aborts at the first that cannot be found, and builds the
 * instance only when all are present. The root is cast to ConstraintLayout, and the toolbar child
 * is wrapped in a ToolbarBinding so its inner views are typed too. The object holds only
 * references, so it never changes after bind returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Every field is assigned exactly once in the private constructor, reached only from bind after
 * all lookups succeed, so a returned instance has no null field.
 */
public final class ActivityResultMixEmojiBinding implements ViewBinding {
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
    public final LinearLayout lnCopy;
    @NonNull
    public final LinearLayout lnCreateEmojiNews;
    @NonNull
    public final LinearLayout lnDownload;
    @NonNull
    public final LinearLayout lnShare;
    @NonNull
    public final LinearLayout lnView;
    @NonNull
    public final LinearLayout lnViewAds;
    @NonNull
    public final RelativeLayout nativeLang;
    @NonNull
    public final RelativeLayout rlBanner;
    @NonNull
    public final RelativeLayout rlViewImage;
    /**
     * A nested binding built from the included toolbar view rather than the view itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvEmojiFail;
    @NonNull
    public final TextView tvName;
    /**
     * Plain assignment only; bind has already checked every argument for presence.
     */
    private ActivityResultMixEmojiBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LottieAnimationView animationView, @NonNull View banner,
                                          @NonNull FrameLayout frAdsMain, @NonNull ImageView imgResult,
                                          @NonNull LinearLayout lnCopy,
                                          @NonNull LinearLayout lnCreateEmojiNews,
                                          @NonNull LinearLayout lnDownload,
                                          @NonNull LinearLayout lnShare, @NonNull LinearLayout lnView,
                                          @NonNull LinearLayout lnViewAds, @NonNull RelativeLayout nativeLang,
                                          @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlViewImage,
                                          @NonNull ToolbarBinding toolbar, @NonNull TextView tvEmojiFail,
                                          @NonNull TextView tvName) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.banner = banner;
        this.frAdsMain = frAdsMain;
        this.imgResult = imgResult;
        this.lnCopy = lnCopy;
        this.lnCreateEmojiNews = lnCreateEmojiNews;
        this.lnDownload = lnDownload;
        this.lnShare = lnShare;
        this.lnView = lnView;
        this.lnViewAds = lnViewAds;
        this.nativeLang = nativeLang;
        this.rlBanner = rlBanner;
        this.rlViewImage = rlViewImage;
        this.toolbar = toolbar;
        this.tvEmojiFail = tvEmojiFail;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResultMixEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResultMixEmojiBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachToRoot stays false. Attaching here would
        // make inflate return the parent rather than the layout root, which bind needs, so
        // attachment is a separate step. With attachToParent true, a null parent cannot work,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_result_mix_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResultMixEmojiBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup leaves through the label to the throw below, with id holding the id
        // that failed. Example: if lnCopy through lnShare are found but ln_View is not, id ends as
        // R.id.ln_View and the exception names that resource.
        missingId: {
            id = R.id.animation_view;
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
            id = R.id.lnCopy;
            LinearLayout lnCopy = ViewBindings.findChildViewById(rootView, id);
            if (lnCopy == null) {
                break missingId;
            }
            id = R.id.lnCreateEmojiNews;
            LinearLayout lnCreateEmojiNews = ViewBindings.findChildViewById(rootView, id);
            if (lnCreateEmojiNews == null) {
                break missingId;
            }
            id = R.id.lnDownload;
            LinearLayout lnDownload = ViewBindings.findChildViewById(rootView, id);
            if (lnDownload == null) {
                break missingId;
            }
            id = R.id.lnShare;
            LinearLayout lnShare = ViewBindings.findChildViewById(rootView, id);
            if (lnShare == null) {
                break missingId;
            }
            // Field names do not always match the id spelling: lnView is looked up as ln_View and
            // lnShare as lnShare. A renamed id in the layout must be changed here exactly, or the
            // lookup returns null and bind throws.
            id = R.id.ln_View;
            LinearLayout lnView = ViewBindings.findChildViewById(rootView, id);
            if (lnView == null) {
                break missingId;
            }
            id = R.id.lnViewAds;
            LinearLayout lnViewAds = ViewBindings.findChildViewById(rootView, id);
            if (lnViewAds == null) {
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
            id = R.id.rl_view_image;
            RelativeLayout rlViewImage = ViewBindings.findChildViewById(rootView, id);
            if (rlViewImage == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Bound immediately, so a failure inside ToolbarBinding.bind happens before
            // tv_emoji_fail and tv_name are looked up.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
            id = R.id.tv_emoji_fail;
            TextView tvEmojiFail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmojiFail == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; another root type throws ClassCastException
            // here even though every lookup passed.
            return new ActivityResultMixEmojiBinding((ConstraintLayout) rootView, animationView,
                    banner, frAdsMain, imgResult, lnCopy, lnCreateEmojiNews, lnDownload, lnShare,
                    lnView, lnViewAds, nativeLang, rlBanner, rlViewImage, binding_toolbar,
                    tvEmojiFail, tvName);
        }
        // Only reached by a break. The resource name makes the message readable, and the
        // NullPointerException surfaces a layout that lacks a required view the moment bind is
        // called.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
