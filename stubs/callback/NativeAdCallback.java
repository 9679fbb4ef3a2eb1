// Stand-in for the ad wrapper library's native/app-open ad callback (the com.ads.sapp ad library is not served here).
package callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/** Events of a native or app-open ad; the caller overrides the ones it needs. */
public class NativeAdCallback {
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
    }

    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
    }

    /** The app-open ad step is over; the splash goes on from here. */
    public void onOpenAdShown() {
    }

    public void onAdClosed() {
    }
}
