// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (play-services-ads is not served here).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Why an ad did not load. The ad stand-ins hand one to every load callback: no ad can be had here. */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
