/*
 * Gives typed access to the two text views of the activity_no_internet layout. The inflate
 * overloads build the tree and pass its root to bind. bind finds tv_name and then tv_retry, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout R.layout.activity_no_internet
 */
public final class NoInternetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRetry;

    private NoInternetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
                              @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the view is added to it by
        // hand below.
        View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoInternetBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the failure path names the absent view.
        int id;
        // A null lookup breaks out of this block; reaching the return means both views were found.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // The root view passed in must be a LinearLayout, or this cast throws.
            return new NoInternetBinding((LinearLayout) rootView, tvName, tvRetry);
        }
        // Example: if tv_retry is absent, id still holds R.id.tv_retry, and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
