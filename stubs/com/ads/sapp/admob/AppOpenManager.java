// Stand-in for the com.ads.sapp.admob app-open ad manager (the ad library is not served here). It keeps
// which screens may show an app-open ad on return; no app-open ad ever loads, so a load or show reports
// at once through the caller's callback and the flow goes on.
package com.ads.sapp.admob;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import callback.NativeAdCallback;

public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();
    private final Set<Class<?>> disabledActivities = new HashSet<>();
    private boolean appResumeEnabled;

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.remove(activityClass);
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    /** The splash open ad: fails to load, which the caller goes on from. */
    public void loadSplashOpenAd(Activity activity, List<String> adIds, boolean showOnLoad, NativeAdCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad: consent not obtained, no ad network"));
    }

    /** Shows the splash open ad if one loaded meanwhile; none ever does. */
    public void showSplashAdOnResume(Activity activity, NativeAdCallback callback, int delayMs) {
    }

    public void onSplashDestroyed() {
    }

    /** The resume ad: fails to load and counts as closed at once. */
    public void showAppOpenAd(Activity activity, List<String> adIds, boolean fullScreen, NativeAdCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad: consent not obtained, no ad network"));
        callback.onAdClosed();
    }
}
