/*
 * Sends the splash flow back to its activity when the ad it is given to is dismissed: super runs
 * first, then the activity's chance roll picks the open ad or the interstitial.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import adcallback.FullScreenAdCallback;

class SplashAdCallback extends FullScreenAdCallback {
    final SplashScreenActivity activity;

    SplashAdCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        if (activity.rollOpenAdChance()) {
            activity.loadOpenAdSplash();
        } else {
            activity.loadInterstitialSplash();
        }
    }
}
