/*
 * Binds the fourteen child views of the fragment_setting layout under a ConstraintLayout root:
 * five image views, four RelativeLayout rows, a nested ConstraintLayout toolbar, two TextViews and
 * one plain View. inflate builds the tree from R.layout.fragment_setting and passes it to bind.
 * bind looks up every child and builds the binding only when all are present, so no field is ever
 * null. The fields are final and the class keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;

public final class SettingBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout; bind casts the given view to this class only
     * after all children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgAbout;

    @NonNull
    public final AppCompatImageView imgColor;

    @NonNull
    public final AppCompatImageView imgRate;

    @NonNull
    public final AppCompatImageView imgRightEnglish;

    @NonNull
    public final AppCompatImageView imgShare;

    @NonNull
    public final RelativeLayout rlAbout;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlRate;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvTextLanguage;

    @NonNull
    public final TextView tvToolbar;

    /**
     * Declared as plain View, so any view class under view_rate satisfies the lookup and no
     * ClassCastException can come from it.
     */
    @NonNull
    public final View viewRate;

    /**
     * Private so the only way in is bind; it copies each argument to the field of the same name.
     */
    private SettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgAbout,
            @NonNull AppCompatImageView imgColor, @NonNull AppCompatImageView imgRate,
            @NonNull AppCompatImageView imgRightEnglish, @NonNull AppCompatImageView imgShare,
            @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlLanguage,
            @NonNull RelativeLayout rlRate, @NonNull RelativeLayout rlShare,
            @NonNull ConstraintLayout toolbar, @NonNull TextView tvTextLanguage,
            @NonNull TextView tvToolbar, @NonNull View viewRate) {
        this.rootView = rootView;
        this.imgAbout = imgAbout;
        this.imgColor = imgColor;
        this.imgRate = imgRate;
        this.imgRightEnglish = imgRightEnglish;
        this.imgShare = imgShare;
        this.rlAbout = rlAbout;
        this.rlLanguage = rlLanguage;
        this.rlRate = rlRate;
        this.rlShare = rlShare;
        this.toolbar = toolbar;
        this.tvTextLanguage = tvTextLanguage;
        this.tvToolbar = tvToolbar;
        this.viewRate = viewRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses parent only for layout parameters during inflation and calls addView itself when
     * attachToParent is true; a null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves children in field order, from img_about through view_rate. rootView must be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        // A break here skips the return and lands on the throw, with id set to the lookup that
        // failed. For example, if rl_language is absent, the five image lookups and rl_about
        // succeed, id is R.id.rl_language, and the later rows are not searched.
        missingId: {
            // Assigning id before the lookup keeps it pointing at the view being sought when that
            // lookup fails.
            id = R.id.img_about;
            AppCompatImageView imgAbout = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_about);
            if (imgAbout == null) {
                break missingId;
            }

            id = R.id.img_color;
            AppCompatImageView imgColor = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_color);
            if (imgColor == null) {
                break missingId;
            }

            id = R.id.img_rate;
            AppCompatImageView imgRate = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_rate);
            if (imgRate == null) {
                break missingId;
            }

            id = R.id.img_right_english;
            AppCompatImageView imgRightEnglish = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_right_english);
            if (imgRightEnglish == null) {
                break missingId;
            }

            id = R.id.img_share;
            AppCompatImageView imgShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.img_share);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.rl_about;
            RelativeLayout rlAbout = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_about);
            if (rlAbout == null) {
                break missingId;
            }

            id = R.id.rl_language;
            RelativeLayout rlLanguage = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_language);
            if (rlLanguage == null) {
                break missingId;
            }

            id = R.id.rl_rate;
            RelativeLayout rlRate = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_rate);
            if (rlRate == null) {
                break missingId;
            }

            id = R.id.rl_share;
            RelativeLayout rlShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_share);
            if (rlShare == null) {
                break missingId;
            }

            // The view is cast to
            // ConstraintLayout. A different type under this id throws ClassCastException.
            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar;
            ConstraintLayout toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Both TextViews must be descendants of rootView; tv_toolbar may sit inside the nested
            // toolbar, because the search covers all views below the root.
            id = R.id.tv_text_language;
            TextView tvTextLanguage = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_text_language);
            if (tvTextLanguage == null) {
                break missingId;
            }

            id = R.id.tv_toolbar;
            TextView tvToolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_toolbar);
            if (tvToolbar == null) {
                break missingId;
            }

            id = R.id.view_rate;
            View viewRate = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.view_rate);
            if (viewRate == null) {
                break missingId;
            }

            // Arguments follow constructor order exactly; rlAbout, rlLanguage, rlRate and rlShare
            // share a type, so a swap would compile silently.
            return new SettingBinding((ConstraintLayout) rootView, imgAbout, imgColor, imgRate,
                    imgRightEnglish, imgShare, rlAbout, rlLanguage, rlRate, rlShare, toolbar,
                    tvTextLanguage, tvToolbar, viewRate);
        }
        // getResourceName gives the package:type/entry form of the id; an id unknown to these
        // resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
