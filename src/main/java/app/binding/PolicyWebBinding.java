/*
 * Gives typed access to the views of the activity_policy_web layout, including a nested binding
 * for the included toolbar. The inflate overloads build the tree and pass its root to bind. bind
 * finds ln_no_internet, the toolbar and web_view in that order, and throws a NullPointerException
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout R.layout.activity_policy_web
 */
public final class PolicyWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lnNoInternet;

    /**
     * A binding object for the included toolbar layout; the toolbar's own views are reached
     * through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final WebView webView;

    private PolicyWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lnNoInternet,
                             @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.lnNoInternet = lnNoInternet;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolicyWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolicyWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // below.
        View root = inflater.inflate(R.layout.activity_policy_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolicyWebBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the failure path can name the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.ln_no_internet;
            LinearLayout lnNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (lnNoInternet == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported one.
            id = com.jalrilio.emojimaker.sticker.emojicreator.R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // An exception from this nested bind propagates directly; it is not turned into the
            // missing-id message below.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast fails after all three lookups have
            // passed.
            return new PolicyWebBinding((ConstraintLayout) rootView, lnNoInternet, binding_toolbar, webView);
        }
        // Example: if web_view is absent, id still holds R.id.web_view, and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
