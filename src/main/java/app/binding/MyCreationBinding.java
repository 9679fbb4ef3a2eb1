/*
 * Binds the fifteen child views of the fragment_my_creation layout: a RecyclerView, two
 * MaterialCardViews, several LinearLayouts and RelativeLayouts, and several TextViews under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind resolves every child before calling the private
 * constructor, so a returned binding never lacks a view. Its fields are final and never change
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MyCreationBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout; bind casts the given view to this class, so
     * the layout root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutNoPics;

    /**
     * bind casts the lookup result to the type declared here, so the layout must hold a TextView
     * under lnCreateEmojiNews.
     */
    @NonNull
    public final TextView lnCreateEmojiNews;

    @NonNull
    public final LinearLayout lnDelete;

    @NonNull
    public final LinearLayout lnShare;

    /**
     * Both card fields are looked up as MaterialCardView; if the layout element under ln_tele or
     * ln_whatsapp has a different class, bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialCardView lnTele;

    @NonNull
    public final MaterialCardView lnWhatsapp;

    @NonNull
    public final RecyclerView rcvListImg;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final RelativeLayout rlListControl;

    /**
     * Here the toolbar id is read as a RelativeLayout, while SettingBinding reads the same id as a
     * ConstraintLayout. The declared type therefore holds only for this layout.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvFail;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvUnSelectAll;

    @NonNull
    public final TextView txt;

    @NonNull
    public final TextView txtNopics;

    /**
     * Private so instances come only from bind; it stores each argument in its matching field.
     */
    private MyCreationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutNoPics,
            @NonNull TextView lnCreateEmojiNews, @NonNull LinearLayout lnDelete,
            @NonNull LinearLayout lnShare, @NonNull MaterialCardView lnTele,
            @NonNull MaterialCardView lnWhatsapp, @NonNull RecyclerView rcvListImg,
            @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlListControl,
            @NonNull RelativeLayout toolbar, @NonNull TextView tvFail,
            @NonNull TextView tvSelectAll, @NonNull TextView tvUnSelectAll,
            @NonNull TextView txt, @NonNull TextView txtNopics) {
        this.rootView = rootView;
        this.layoutNoPics = layoutNoPics;
        this.lnCreateEmojiNews = lnCreateEmojiNews;
        this.lnDelete = lnDelete;
        this.lnShare = lnShare;
        this.lnTele = lnTele;
        this.lnWhatsapp = lnWhatsapp;
        this.rcvListImg = rcvListImg;
        this.rlBottom = rlBottom;
        this.rlListControl = rlListControl;
        this.toolbar = toolbar;
        this.tvFail = tvFail;
        this.tvSelectAll = tvSelectAll;
        this.tvUnSelectAll = tvUnSelectAll;
        this.txt = txt;
        this.txtNopics = txtNopics;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters, then calls addView
     * itself when attachToParent is true; parent must then be non-null.
     */
    @NonNull
    public static MyCreationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyCreationBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        // Any break jumps to the throw below with id naming the failed lookup. For example, if
        // only txt_nopics is absent, the fourteen earlier lookups succeed, id ends as
        // R.id.txt_nopics, and the message names that id.
        missingId: {
            id = R.id.layoutNoPics;
            LinearLayout layoutNoPics = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.layoutNoPics);
            if (layoutNoPics == null) {
                break missingId;
            }

            id = R.id.lnCreateEmojiNews;
            TextView lnCreateEmojiNews = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.lnCreateEmojiNews);
            if (lnCreateEmojiNews == null) {
                break missingId;
            }

            id = R.id.ln_delete;
            LinearLayout lnDelete = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.ln_delete);
            if (lnDelete == null) {
                break missingId;
            }

            id = R.id.ln_share;
            LinearLayout lnShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.ln_share);
            if (lnShare == null) {
                break missingId;
            }

            id = R.id.ln_tele;
            MaterialCardView lnTele = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.ln_tele);
            if (lnTele == null) {
                break missingId;
            }

            id = R.id.ln_whatsapp;
            MaterialCardView lnWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.ln_whatsapp);
            if (lnWhatsapp == null) {
                break missingId;
            }

            id = R.id.rcvListImg;
            // Only the RecyclerView itself is bound here; its adapter and layout manager are left
            // for the caller to set.
            RecyclerView rcvListImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rcvListImg);
            if (rcvListImg == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            LinearLayout rlBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_bottom);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_list_control;
            RelativeLayout rlListControl = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.rl_list_control);
            if (rlListControl == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported R, so this resolves the same
            // id as a short R.id.toolbar would.
            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar;
            RelativeLayout toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_fail;
            TextView tvFail = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_fail);
            if (tvFail == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_select_all);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_un_select_all;
            TextView tvUnSelectAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tv_un_select_all);
            if (tvUnSelectAll == null) {
                break missingId;
            }

            id = R.id.txt;
            TextView txt = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.txt);
            if (txt == null) {
                break missingId;
            }

            id = R.id.txt_nopics;
            TextView txtNopics = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.txt_nopics);
            if (txtNopics == null) {
                break missingId;
            }

            // Argument order must match the constructor; many parameters share TextView or
            // LinearLayout, so a swap would compile but bind the wrong view.
            return new MyCreationBinding((ConstraintLayout) rootView, layoutNoPics, lnCreateEmojiNews,
                    lnDelete, lnShare, lnTele, lnWhatsapp, rcvListImg, rlBottom, rlListControl,
                    toolbar, tvFail, tvSelectAll, tvUnSelectAll, txt, txtNopics);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
        // resources, replacing the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing a required view therefore fails at bind time, not at a later field
        // access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
