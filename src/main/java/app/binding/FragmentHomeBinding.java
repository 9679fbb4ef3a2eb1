/*
 * Wraps the view tree inflated from the fragment_home layout and exposes its required children as
 * final fields. Only the three-argument inflate is offered, so callers always state a parent,
 * possibly null, and whether to attach. inflate passes the new root to bind, which finds six
 * children in order and throws with the resource name of the first that is missing. The toolbar
 * child is wrapped in a HomeToolbarBinding, and the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

/**
 * Fields are assigned once in the private constructor, which only bind calls once every child is
 * found, so a returned instance has no null field.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frAdsMain;
    @NonNull
    public final RelativeLayout nativeLang;
    @NonNull
    public final RelativeLayout rlCreateEmoji;
    @NonNull
    public final RelativeLayout rlCreateText;
    @NonNull
    public final RelativeLayout rlMixEmoji;
    /**
     * A nested HomeToolbarBinding built from the toolbar child, giving typed access to the
     * toolbar's own views.
     */
    @NonNull
    public final HomeToolbarBinding toolbar;
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAdsMain,
                                @NonNull RelativeLayout nativeLang, @NonNull RelativeLayout rlCreateEmoji,
                                @NonNull RelativeLayout rlCreateText, @NonNull RelativeLayout rlMixEmoji,
                                @NonNull HomeToolbarBinding toolbar) {
        this.rootView = rootView;
        this.frAdsMain = frAdsMain;
        this.nativeLang = nativeLang;
        this.rlCreateEmoji = rlCreateEmoji;
        this.rlCreateText = rlCreateText;
        this.rlMixEmoji = rlMixEmoji;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here; with attachToParent true the parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off at this call so that inflate returns the layout root, which
        // bind needs; attaching happens in the next step.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks to the throw below, leaving id at the id not found. Example: if
        // fr_ads_main and nativeLang are found but rl_create_emoji is not, id stays
        // R.id.rl_create_emoji.
        missingId: {
            id = R.id.fr_ads_main;
            FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
            if (frAdsMain == null) {
                break missingId;
            }
            id = R.id.nativeLang;
            RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
            if (nativeLang == null) {
                break missingId;
            }
            id = R.id.rl_create_emoji;
            RelativeLayout rlCreateEmoji = ViewBindings.findChildViewById(rootView, id);
            if (rlCreateEmoji == null) {
                break missingId;
            }
            id = R.id.rl_create_text;
            RelativeLayout rlCreateText = ViewBindings.findChildViewById(rootView, id);
            if (rlCreateText == null) {
                break missingId;
            }
            id = R.id.rl_mix_emoji;
            RelativeLayout rlMixEmoji = ViewBindings.findChildViewById(rootView, id);
            if (rlMixEmoji == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is the last lookup, so the nested bind runs only after all five other
            // children were found.
            HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

            // Casting requires a ConstraintLayout root; any other root type throws
            // ClassCastException even when all children exist.
            return new FragmentHomeBinding((ConstraintLayout) rootView, frAdsMain, nativeLang,
                    rlCreateEmoji, rlCreateText, rlMixEmoji, binding_toolbar);
        }
        // Reached only through a break; the resource name lets the exception message identify the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
