package config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ad switches per placement, set from Remote Config by the splash (applyRemoteConfig). Until a
 * fetch succeeds the defaults below hold; an ad still needs consent and ad unit ids to show.
 */
public class AdsConfig {
    public static boolean bannerSplash = true;
    public static List<String> aoaRates = new ArrayList<>(Arrays.asList("30"));
    public static boolean openSplash = true;
    public static boolean interSplash = true;
    public static boolean nativeLanguage = true;
    public static boolean nativeIntro = true;
    public static boolean interIntro3 = true;
    public static boolean nativePermission = true;
    public static boolean appOpenResume = true;
    public static boolean bannerCreateEmoji = true;
    public static boolean bannerMixEmoji = true;
    public static boolean bannerCreateText = true;
    public static boolean collapseBanner = true;
    public static boolean bannerAll = true;
    public static boolean nativeHome = true;
    public static boolean interExportCreateEmoji = true;
    public static boolean interExportMixEmoji = true;
    public static boolean interExportCreateText = true;
    public static boolean interHomeCreateMix = true;
    public static boolean rewardedEdit = true;
    public static boolean nativeResultCreateEmoji = true;
    public static boolean nativeResultMixEmoji = true;
    public static boolean nativeResultCreateText = true;
    public static boolean collapseBannerResultCreateEmoji = true;
    public static boolean collapseBannerResultMixEmoji = true;
    public static boolean collapseBannerResultCreateText = true;
    public static boolean nativeMyCreation = true;
    public static boolean interMyCreation = true;
    public static boolean nativeView = true;
    public static boolean welcomeBack = true;
    public static boolean interPermission = true;
    public static boolean nativeEditBack = true;
    public static boolean rewardedEdit2 = true;
    public static boolean interResultCreate = true;

    /** Seconds between two interstitials, and from the app's start to the first one. */
    public static long intervalBetweenInterstitial = 30;
    public static long intervalInterstitialFromStart = 30;

    /** When the last interstitial showed (ms); the splash sets it to the start time. */
    public static long lastInterstitialTime = 0;

    /** When a screen's interstitial was last dismissed (ms), per screen. */
    public static long lastInterstitialDismissTime = 0;
    public static long lastInterDismissedTime = 0;
    public static long lastAdDismissed = 0;
    public static long lastMixInterstitialTime = 0;

    public static boolean getRemoteFlag(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static long getRemoteInterval(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /** A comma-separated list of rates, e.g. "30" or "30,70". */
    public static List<String> getRemoteRates(String key) {
        return new ArrayList<>(Arrays.asList(FirebaseRemoteConfig.getInstance().getString(key).split(",")));
    }

    /** Fetches and activates the remote values; the listener is told the outcome. */
    public static void fetchRemoteConfig(OnCompleteListener<Boolean> listener) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(listener);
    }
}
