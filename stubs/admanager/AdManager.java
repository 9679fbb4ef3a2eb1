// Stand-in for the ad wrapper library's interstitial manager (the com.ads.sapp ad library is not served here).
// Consent is never obtained here and no ad network is reachable: every load fails and every show falls
// through at once, through the callbacks the caller passes, so its flow goes on.
package admanager;

import android.content.Context;

import java.util.List;

import admodel.InterstitialAd;
import aderror.AdError;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Returns a request that never becomes loaded. */
    public InterstitialAd loadInterstitial(Context context, List<String> adIds) {
        return new InterstitialAd();
    }

    /** The splash interstitial: reports the failed load at once (timeouts are not waited for). */
    public void loadInterstitialAd(Context context, List<String> adIds, long timeout, long delay, AdCallback callback) {
        callback.onAdFailedToLoad(new AdError(3, "No ad: consent not obtained, no ad network"));
    }

    /** Nothing to show: reports the failure and lets the flow go on. */
    public void showInterstitial(Context context, InterstitialAd interstitialAd, AdCallback callback, boolean reload) {
        callback.onAdFailedToShow(new AdError(3, "No ad to show"));
        callback.onAdFailedToShow();
        callback.onNextAction();
    }
}
