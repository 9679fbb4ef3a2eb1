// Stand-in for the ad wrapper library's rewarded-ad callback (the com.ads.sapp ad library is not served here).
package callback;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardCallback {
    void onUserEarnedReward(RewardItem rewardItem);

    void onAdDismissed();

    void onAdFailedToShow(int code);
}
