// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (play-services-ads is not served here).
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. No rewarded ad is ever shown here, so none is ever made. */
public interface RewardItem {
}
