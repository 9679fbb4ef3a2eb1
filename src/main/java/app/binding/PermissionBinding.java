/*
 * Gives typed access to the views of the activity_permission layout through twelve public fields.
 * The inflate overloads create the view tree and pass its root to bind. bind resolves each
 * required id in a fixed order and creates the instance only when every one is present. On the
 * first absent id it stops and throws a NullPointerException naming that id. A returned binding
 * therefore has no unset fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout R.layout.activity_permission
 */
public final class PermissionBinding implements ViewBinding {
    /**
     * Outermost view of the layout, exposed only through getRoot; the cast in bind requires it to
     * be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frAdsMain;

    /**
     * Declared as ConstraintLayout, so bind fails with ClassCastException if the view with this id
     * is another class.
     */
    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final AppCompatImageView imgCamera;

    @NonNull
    public final AppCompatImageView imgRead;

    @NonNull
    public final RelativeLayout nativeLang;

    @NonNull
    public final RelativeLayout rlCamera;

    @NonNull
    public final RelativeLayout rlRead;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvToolbar;

    /**
     * Many parameters share a type, so swapping two in a call would still compile; bind passes
     * them in field order.
     */
    private PermissionBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAdsMain,
                              @NonNull ConstraintLayout header, @NonNull AppCompatImageView imgCamera,
                              @NonNull AppCompatImageView imgRead, @NonNull RelativeLayout nativeLang,
                              @NonNull RelativeLayout rlCamera, @NonNull RelativeLayout rlRead,
                              @NonNull TextView tvCamera, @NonNull TextView tvGo, @NonNull TextView tvName,
                              @NonNull TextView tvRead, @NonNull TextView tvToolbar) {
        this.rootView = rootView;
        this.frAdsMain = frAdsMain;
        this.header = header;
        this.imgCamera = imgCamera;
        this.imgRead = imgRead;
        this.nativeLang = nativeLang;
        this.rlCamera = rlCamera;
        this.rlRead = rlRead;
        this.tvCamera = tvCamera;
        this.tvGo = tvGo;
        this.tvName = tvName;
        this.tvRead = tvRead;
        this.tvToolbar = tvToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params for that parent
        // without adding it; the add is done by hand only on request, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still identifies the view that was
        // not found.
        int id;
        // Each null result breaks out of this block and skips the constructor; only a full pass
        // reaches the return.
        missingId: {
            id = R.id.fr_ads_main;
            FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
            if (frAdsMain == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.img_camera;
            // The lookup result is cast to AppCompatImageView, so a view with this id but a
            // different class throws ClassCastException rather than breaking.
            AppCompatImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
                break missingId;
            }

            id = R.id.img_read;
            AppCompatImageView imgRead = ViewBindings.findChildViewById(rootView, id);
            if (imgRead == null) {
                break missingId;
            }

            id = R.id.nativeLang;
            RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
            if (nativeLang == null) {
                break missingId;
            }

            id = R.id.rl_camera;
            RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
            if (rlCamera == null) {
                break missingId;
            }

            id = R.id.rl_read;
            RelativeLayout rlRead = ViewBindings.findChildViewById(rootView, id);
            if (rlRead == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_read;
            TextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_toolbar;
            TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbar == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The root must also be a
            // ConstraintLayout for this cast.
            return new PermissionBinding((ConstraintLayout) rootView, frAdsMain, header, imgCamera,
                    imgRead, nativeLang, rlCamera, rlRead, tvCamera, tvGo, tvName, tvRead, tvToolbar);
        }
        // Only the first gap is named. If both rl_camera and tv_go were absent, the message names
        // rl_camera, since lookups follow the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
