// Stand-in for the app's consent helper over Google's UMP SDK (UMP and play-services-ads are not served here).
// Consent is never obtained: ads are not allowed. Only a test may allow them, through setAdsAllowedForTest.
package consent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import java.util.List;

public class ConsentHelper {
    private static final ConsentHelper INSTANCE = new ConsentHelper();
    private static boolean adsAllowed;

    public static ConsentHelper getInstance() {
        return INSTANCE;
    }

    /** Tests only: lets the ad gates pass their consent check (the ad stand-ins still load no ad). */
    @VisibleForTesting
    public static void setAdsAllowedForTest(boolean allowed) {
        adsAllowed = allowed;
    }

    public boolean canRequestAds(Context context) {
        return adsAllowed;
    }

    public boolean canShowAds(Context context) {
        return adsAllowed;
    }

    /** Would re-check the privacy policy and start the ad SDK; without consent there is nothing to start. */
    public void checkPolicyAndLoad(Activity activity, List<String> driveIds, boolean load) {
    }

    /**
     * The one styling step of a native ad view: marks the view with the placement tag ("OT", "IN") it was styled for.
     */
    public static void showConsentTag(View adView, String placement) {
        adView.setTag(placement);
    }
}
