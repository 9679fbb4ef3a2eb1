// Stand-in for the ad wrapper library's full-screen ad callback (the com.ads.sapp ad library is not served here).
package admanager;

import androidx.annotation.Nullable;

import aderror.AdError;

/** Events of an interstitial; the caller overrides the ones it continues its flow from. */
public class AdCallback {
    /** The flow may go on: the ad was closed or could not be shown. */
    public void onNextAction() {
    }

    public void onAdFailedToLoad(@Nullable AdError adError) {
    }

    public void onAdFailedToShow(@Nullable AdError adError) {
    }

    public void onAdFailedToShow() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }
}
