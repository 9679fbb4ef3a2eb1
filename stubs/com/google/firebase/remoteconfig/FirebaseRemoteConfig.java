// Stand-in for Firebase Remote Config (firebase-config is not served here). There is no Firebase backend: a
// fetch fails at once, and a read answers the default of a key never fetched (false, 0, "").
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** A finished, failed task: no Firebase backend is reachable. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote Config fetch failed: no Firebase backend"));
    }

    public boolean getBoolean(@NonNull String key) {
        return false;
    }

    public long getLong(@NonNull String key) {
        return 0L;
    }

    @NonNull
    public String getString(@NonNull String key) {
        return "";
    }
}
