/*
 * Gives typed access to the views of the activity_main layout, including a nested binding for the
 * included bottom navigation view. The inflate overloads build the tree and pass its root to bind.
 * bind checks five ids in a fixed order and stops at the first one that is absent, reporting it by
 * resource name in a NullPointerException. A returned instance therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout R.layout.activity_main
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View banner;

    /**
     * Holds a binding object for the included view rather than the view itself, so the view's own
     * children are reached through it.
     */
    @NonNull
    public final BottomNavBinding bottomNav;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final FragmentContainerView navView;

    @NonNull
    public final RelativeLayout rlBanner;

    private MainBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
                        @NonNull BottomNavBinding bottomNav, @NonNull LinearLayout llBottom,
                        @NonNull FragmentContainerView navView, @NonNull RelativeLayout rlBanner) {
        this.rootView = rootView;
        this.banner = banner;
        this.bottomNav = bottomNav;
        this.llBottom = llBottom;
        this.navView = navView;
        this.rlBanner = rlBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // parent only supplies layout params here; the add below happens only when attachToParent
        // is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the failure path can name the view that was not found.
        int id;
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Only the included view's presence is checked here; its inner views are resolved by
            // BottomNavBinding.bind below.
            id = R.id.bottom_nav_main;
            View bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }
            // Runs before ll_bottom is checked. Any exception thrown by this call propagates as is
            // rather than through the missing-id message below.
            BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.nav_view;
            FragmentContainerView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after every lookup has
            // succeeded.
            return new MainBinding((ConstraintLayout) rootView, banner, binding_bottomNav, llBottom,
                    navView, rlBanner);
        }
        // Only the first gap is reported. If both nav_view and rlBanner were absent, the message
        // names nav_view, because the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
