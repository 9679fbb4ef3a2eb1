/*
 * Gives typed access to the views of the activity_language_start layout, so callers use fields
 * instead of searching by id. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up six required children in a fixed order and constructs the instance only if
 * every one is found. The first absent id ends the search and is reported by its resource name in
 * a NullPointerException, so a returned instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout R.layout.activity_language_start
 */
public final class LanguageStartBinding implements ViewBinding {
    /**
     * The layout's outermost view, reachable only through getRoot; its RelativeLayout type is
     * checked by the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by R.id.done, not by an id matching the field name.
     */
    @NonNull
    public final AppCompatImageView doneButton;

    @NonNull
    public final FrameLayout frAdsMain;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final RelativeLayout nativeLang;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvToolbar;

    private LanguageStartBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView doneButton,
                                 @NonNull FrameLayout frAdsMain, @NonNull ConstraintLayout header,
                                 @NonNull RelativeLayout nativeLang, @NonNull RecyclerView recyclerView,
                                 @NonNull TextView tvToolbar) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.frAdsMain = frAdsMain;
        this.header = header;
        this.nativeLang = nativeLang;
        this.recyclerView = recyclerView;
        this.tvToolbar = tvToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is attached nowhere.
     */
    @NonNull
    public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // that parent without adding the view. The add is done by hand below, only on request, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_language_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageStartBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Every lookup breaks out of this block on null; reaching the return inside means all six
        // views exist.
        missingId: {
            id = R.id.done;
            // The lookup's result is cast to the declared type, so a view with this id but another
            // class throws ClassCastException instead of breaking.
            AppCompatImageView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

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

            id = R.id.nativeLang;
            RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
            if (nativeLang == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_toolbar;
            TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbar == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; any other root class fails this cast after
            // all lookups have passed.
            return new LanguageStartBinding((RelativeLayout) rootView, doneButton, frAdsMain, header,
                    nativeLang, recyclerView, tvToolbar);
        }
        // Example: if no view carries R.id.header, id still holds that value and the message ends
        // with its full name, of the form package:id/header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
