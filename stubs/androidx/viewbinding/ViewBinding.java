// Stand-in for androidx.databinding:viewbinding's ViewBinding (that artifact is not served here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: holds the views of one layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
