// Stand-in for the com.ads.sapp.admob ad wrapper's AdsManager. The library and Google Mobile Ads are not served
// here; consent is never obtained, so every load reports "no ad" at once through the caller's callback and the
// screen goes on.
package com.ads.sapp.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.util.List;

import callback.NativeAdCallback;
import callback.RewardCallback;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();
    private boolean skipAppOpenAd;

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    /** Marks that the next return to the app comes from one of its own screens. */
    public void setSkipAppOpenAd(boolean skip) {
        skipAppOpenAd = skip;
    }

    public void loadNativeAd(Context context, List<String> adIds, NativeAdCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad: consent not obtained, no ad network"));
    }

    /** Fills the ad view from the ad; no ad is ever loaded here, so there is nothing to fill. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    public void loadBanner(Activity activity, List<String> adIds) {
        hideBanner(activity);
    }

    public void loadCollapsibleBanner(Activity activity, List<String> adIds, String gravity) {
        hideBanner(activity);
    }

    /** No rewarded ad can be shown: reports it at once, so the reward is not granted. */
    public void showRewardedAd(Activity activity, List<String> adIds, RewardCallback callback) {
        callback.onAdFailedToShow(0);
    }

    /** A banner that failed to load leaves no empty frame: the screen's banner frame and layout_banner_control's go. */
    static void hideBanner(Activity activity) {
        for (int id : new int[]{R.id.banner, R.id.banner_container}) {
            View container = activity.findViewById(id);
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }
}
