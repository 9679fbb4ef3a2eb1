// Stand-in for the app's consent form manager over Google's UMP SDK (UMP is not served here). No form can be
// shown and consent is never obtained; the result is reported at once. Only a test may change the answer,
// through ConsentHelper.setAdsAllowedForTest.
package consent;

import android.app.Activity;
import android.content.Context;

public class ConsentManager {
    public interface OnConsentResultListener {
        void onConsentResult(boolean isConsentComplete);
    }

    private static ConsentManager instance;

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void setDebugEnabled(boolean enabled) {
    }

    /** No form to show: reports at once whether consent is complete (never, unless a test allows ads). */
    public void loadConsentForm(Activity activity, OnConsentResultListener listener) {
        listener.onConsentResult(canRequestAds());
    }

    public boolean canRequestAds() {
        return ConsentHelper.getInstance().canRequestAds(null);
    }

    public static boolean isConsentObtained(Context context) {
        return ConsentHelper.getInstance().canRequestAds(context);
    }
}
