// Stand-in for the com.ads.sapp.admob banner loader (the ad library is not served here). No banner loads:
// the banner frame is hidden and the splash banner step ends at once.
package com.ads.sapp.admob;

import android.app.Activity;

import java.util.List;

import adcallback.FullScreenAdCallback;

public class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Activity activity, List<String> adIds) {
        AdsManager.hideBanner(activity);
    }

    public void loadBannerSplash(Activity activity, List<String> adIds, List<String> driveIds,
                                 FullScreenAdCallback callback, int timeoutMs) {
        AdsManager.hideBanner(activity);
        callback.onAdDismissed();
    }
}
