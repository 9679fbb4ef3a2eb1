// Stand-in for the ad wrapper library's aderror.AdError (the com.ads.sapp ad library is not served here).
package aderror;

import androidx.annotation.NonNull;

/** Why a full-screen ad did not load or show. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
