/*
 * Runs the splash screen's startup ad flow before handing off to the language screen. onCreate
 * calls initView, which starts a remote-config fetch and then uses a consent state saved in
 * preferences to either ask for consent, fetch ad unit IDs from an API, or navigate after a delay.
 * The fetched IDs are sorted by name into static lists on CommonAdsApi. A banner may then load on
 * the UI thread, and a chance roll picks between an app-open ad and an interstitial. Failures,
 * empty responses and a missing network lead to goToNextScreen, mostly after a short delay, as do
 * the ad callbacks once an ad is shown or fails.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.emoji.util.AnalyticsHelper;
import app.emoji.util.AppSettings;
import app.emoji.util.EmojiPrefs;
import app.emoji.util.LocaleHelper;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.BannerManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.AdsModel;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.ApiService;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.MyApplication;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import admanager.AdCallback;
import admanager.AdManager;
import config.AdsConfig;
import aderror.AdError;
import adcallback.FullScreenAdCallback;
import callback.NativeAdCallback;
import network.NetworkUtils;
import consent.ConsentHelper;
import consent.ConsentManager;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Holds the rlBanner view, which loadBannerAd fills or hides; fetchRemoteAds hides the same
     * view by id when offline.
     */
    RelativeLayout bannerContainer;
    /**
     * Stays null unless loadOpenAdSplash reaches its load path; onResume checks it to decide
     * whether to ask AppOpenManager to show the splash open ad.
     */
    NativeAdCallback openAdCallback;
    /**
     * Set in requestConsent and read by onConsentResult, so it is non-null only on the path where
     * consent is requested during this launch.
     */
    ConsentManager consentManager;
    private int launchCount = 0;

    /**
     * The background thread's only work is to post loadBannerAd back to the UI thread, because
     * loadBannerAd adds and hides views.
     */
    private void startBannerLoader() {
        new Thread(this::loadBannerOnUiThread).start();
    }

    /**
     * Fetches remote ad unit IDs, sorts them into the CommonAdsApi lists, then starts the banner
     * step. Each failure path here waits 2000 ms and navigates on without ads.
     */
    private void fetchRemoteAds() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Same rlBanner view as bannerContainer; with no network no request is made and the
            // banner area is hidden.
            findViewById(R.id.rlBanner).setVisibility(View.GONE);
            new Handler().postDelayed(this::goToNextScreen, 2000);
            return;
        }

        try {
            // The request runs asynchronously and its callbacks decide what happens next; an
            // exception thrown while building or enqueuing it falls to the outer catch instead.
            ApiService.apiService.callAdsSplash().enqueue(new Callback<List<AdsModel>>() {
                @Override
                public void onResponse(@NonNull Call<List<AdsModel>> call, @NonNull Response<List<AdsModel>> response) {
                    try {
                        // A null or empty list leaves no IDs to use, so the ad steps are skipped
                        // entirely.
                        if (response.body() == null || response.body().isEmpty()) {
                            new Handler().postDelayed(SplashScreenActivity.this::goToNextScreen, 2000);
                            return;
                        }

                        // Each entry is appended to the list for its name, and names with no case
                        // are dropped. The lists are not cleared here, so several entries with one
                        // name all land in the same list. A null name makes the String switch
                        // throw NullPointerException, which the catch below turns into the delayed
                        // navigation.
                        for (AdsModel model : response.body()) {
                            switch (model.getName()) {
                                case "open_splash":
                                    CommonAdsApi.listIDAdsOSplash.add(model.getAds_id());
                                    break;
                                case "banner_splash":
                                    CommonAdsApi.listIDAdsBSplash.add(model.getAds_id());
                                    break;
                                case "inter_splash":
                                    CommonAdsApi.listIDAds_inter_splash.add(model.getAds_id());
                                    break;
                                case "native_language":
                                    CommonAdsApi.listIDAdsNative_Lang.add(model.getAds_id());
                                    break;
                                case "native_intro":
                                    CommonAdsApi.listIDAdsNative_Intro.add(model.getAds_id());
                                    break;
                                case "inter_intro3":
                                    CommonAdsApi.listIDAdsInter_Intro.add(model.getAds_id());
                                    break;
                                case "native_permission":
                                    CommonAdsApi.listIDAdsNative_Permission.add(model.getAds_id());
                                    break;
                                case "banner_create_emoji":
                                    CommonAdsApi.listIDAdsBanner_create_emoji.add(model.getAds_id());
                                    break;
                                case "banner_mix_emoji":
                                    CommonAdsApi.listIDAdsBanner_mix_emoji.add(model.getAds_id());
                                    break;
                                case "banner_create_text":
                                    CommonAdsApi.listIDAdsBanner_create_text.add(model.getAds_id());
                                    break;
                                case "collapse_banner":
                                    CommonAdsApi.listIDAdsCollapse_Banner.add(model.getAds_id());
                                    break;
                                case "banner_all":
                                    CommonAdsApi.listIDAdsBanner_all.add(model.getAds_id());
                                    break;
                                case "native_home":
                                    CommonAdsApi.listIDAdsNative_home.add(model.getAds_id());
                                    break;
                                case "inter_export_create_emoji":
                                    CommonAdsApi.listIDAdsInter_export_create_emoji.add(model.getAds_id());
                                    break;
                                case "inter_export_mix_emoji":
                                    CommonAdsApi.listIDAdsInter_export_mix_emoji.add(model.getAds_id());
                                    break;
                                case "inter_export_create_text":
                                    CommonAdsApi.listIDAdsInter_export_create_text.add(model.getAds_id());
                                    break;
                                case "inter_home_create_mix":
                                    CommonAdsApi.listIDAdsInter_home_create_mix.add(model.getAds_id());
                                    break;
                                case "rewarded_edit":
                                    CommonAdsApi.listIDAdsInterRewarded_edit.add(model.getAds_id());
                                    break;
                                case "native_result_create_emoji":
                                    CommonAdsApi.listIDAdsNative_result_create_emoji.add(model.getAds_id());
                                    break;
                                case "native_result_mix_emoji":
                                    CommonAdsApi.listIDAdsNative_result_mix_emoji.add(model.getAds_id());
                                    break;
                                case "native_result_create_text":
                                    CommonAdsApi.listIDAdsNative_result_create_text.add(model.getAds_id());
                                    break;
                                case "native_my_creation":
                                    CommonAdsApi.listIDAdsNative_my_creation.add(model.getAds_id());
                                    break;
                                case "inter_my_creation":
                                    CommonAdsApi.listIDAdsInter_my_creation.add(model.getAds_id());
                                    break;
                                case "native_view":
                                    CommonAdsApi.listIDAdsNative_view.add(model.getAds_id());
                                    break;
                                case "welcome_back":
                                    CommonAdsApi.listIDAdsResume_welcome_back.add(model.getAds_id());
                                    break;
                                case "drive_id_test":
                                    CommonAdsApi.listDriveID.add(model.getAds_id());
                                    break;
                                case "inter_permission":
                                    CommonAdsApi.inter_permission.add(model.getAds_id());
                                    break;
                                case "native_edit_back":
                                    CommonAdsApi.native_edit_back.add(model.getAds_id());
                                    break;
                                case "rewarded_edit_2":
                                    CommonAdsApi.rewarded_edit_2.add(model.getAds_id());
                                    break;
                                case "inter_all":
                                    CommonAdsApi.inter_all.add(model.getAds_id());
                                    break;
                            }
                        }

                        // Logging
                        Log.e("call_api", "banner_splash: " + CommonAdsApi.listIDAdsBSplash.toString());
                        Log.e("call_api", "open_splash: " + CommonAdsApi.listIDAdsOSplash.toString());
                        Log.e("call_api", "inter_splash: " + CommonAdsApi.listIDAds_inter_splash.toString());
                        Log.e("call_api", "native_language: " + CommonAdsApi.listIDAdsNative_Lang.toString());
                        Log.e("call_api", "native_intro: " + CommonAdsApi.listIDAdsNative_Intro.toString());
                        Log.e("call_api", "inter_intro3: " + CommonAdsApi.listIDAdsInter_Intro.toString());
                        Log.e("call_api", "native_permission: " + CommonAdsApi.listIDAdsNative_Permission.toString());
                        Log.e("call_api", "banner_create_emoji: " + CommonAdsApi.listIDAdsBanner_create_emoji.toString());
                        Log.e("call_api", "banner_mix_emoji: " + CommonAdsApi.listIDAdsBanner_mix_emoji.toString());
                        Log.e("call_api", "banner_create_text: " + CommonAdsApi.listIDAdsBanner_create_text.toString());
                        Log.e("call_api", "collapse_banner: " + CommonAdsApi.listIDAdsCollapse_Banner.toString());
                        Log.e("call_api", "banner_all: " + CommonAdsApi.listIDAdsBanner_all.toString());
                        Log.e("call_api", "native_home: " + CommonAdsApi.listIDAdsNative_home.toString());
                        Log.e("call_api", "inter_export_create_emoji: " + CommonAdsApi.listIDAdsInter_export_create_emoji.toString());
                        Log.e("call_api", "inter_export_mix_emoji: " + CommonAdsApi.listIDAdsInter_export_mix_emoji.toString());
                        Log.e("call_api", "inter_export_create_text: " + CommonAdsApi.listIDAdsInter_export_create_text.toString());
                        Log.e("call_api", "inter_home_create_mix: " + CommonAdsApi.listIDAdsInter_home_create_mix.toString());
                        Log.e("call_api", "rewarded_edit: " + CommonAdsApi.listIDAdsInterRewarded_edit.toString());
                        Log.e("call_api", "native_result_create_emoji: " + CommonAdsApi.listIDAdsNative_result_create_emoji.toString());
                        Log.e("call_api", "native_result_mix_emoji: " + CommonAdsApi.listIDAdsNative_result_mix_emoji.toString());
                        Log.e("call_api", "native_result_create_text: " + CommonAdsApi.listIDAdsNative_result_create_text.toString());
                        Log.e("call_api", "native_my_creation: " + CommonAdsApi.listIDAdsNative_my_creation.toString());
                        Log.e("call_api", "inter_my_creation: " + CommonAdsApi.listIDAdsInter_my_creation.toString());
                        Log.e("call_api", "native_view: " + CommonAdsApi.listIDAdsNative_view.toString());
                        Log.e("call_api", "welcome_back: " + CommonAdsApi.listIDAdsResume_welcome_back.toString());
                        Log.e("call_api", "drive_id_test: " + CommonAdsApi.listDriveID.toString());
                        Log.e("call_api", "inter_permission: " + CommonAdsApi.inter_permission.toString());
                        Log.e("call_api", "native_edit_back: " + CommonAdsApi.native_edit_back.toString());
                        Log.e("call_api", "rewarded_edit_2: " + CommonAdsApi.rewarded_edit_2.toString());
                        Log.e("call_api", "inter_all: " + CommonAdsApi.inter_all.toString());
                        // This fixed value is taken out of listDriveID before the lists are used,
                        // every copy of it, as a relaunch in the same process adds it again.
                        CommonAdsApi.listDriveID.removeAll(Collections.singleton("6043075cba488b26"));
                        // Reached only after every entry is sorted, so the banner and full-screen
                        // steps see the filled lists.
                        startBannerLoader();
                    } catch (Exception e) {
                        // Any exception while sorting or logging skips the ads and navigates after
                        // 2000 ms; IDs already added stay in the static lists.
                        new Handler().postDelayed(SplashScreenActivity.this::goToNextScreen, 2000);
                    }
                }


                @Override
                public void onFailure(@NonNull Call<List<AdsModel>> call, @NonNull Throwable t) {
                    // A failed request (network or conversion error) also navigates after 2000 ms
                    // without ads.
                    new Handler().postDelayed(SplashScreenActivity.this::goToNextScreen, 2000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Shows a short toast and still schedules navigation after 2000 ms, so the splash does
            // not wait on a request that was never sent.
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(this::goToNextScreen, 2000);
        }
    }

    /**
     * Gets the ConsentManager singleton and keeps it in the field for onConsentResult. Then it
     * loads the consent form; its outcome arrives through onConsentResult.
     */
    private void requestConsent() {
        consentManager = ConsentManager.getInstance(getApplicationContext());
        consentManager.setDebugEnabled(false);
        consentManager.loadConsentForm(this, this::onConsentResult);
    }

    /**
     * Hides the status and navigation bars and lets a swipe reveal them. It registers
     * onSystemUiVisibilityChanged so that the bars are hidden again after they reappear.
     */
    private void setupSystemUi() {
        WindowInsetsControllerCompat windowInsetsController;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up the controller comes from the window's decor view and may be null,
            // which the check below handles by returning early.
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            // Below API 30 the controller is built over the window with a newly inflated splash
            // layout that is not attached to the activity.
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), LayoutInflater.from(this).inflate(R.layout.activity_splash, null));
        }

        if (windowInsetsController == null) return;

        // A swipe shows the bars only for a while; the listener registered below re-hides them if
        // they stay visible.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
    }

    /**
     * Chooses the open ad (true) or the interstitial (false) from the first entry of
     * AdsConfig.aoaRates. A null, empty or non-numeric value makes parseInt throw
     * NumberFormatException, so the result is false. Otherwise a draw from 1 to 99 succeeds when
     * it is at most the chance. With "30", draws 1 to 30 pass, which is 30 of 99 outcomes; "0" or
     * less never passes, and 99 or more always passes.
     */
    boolean rollOpenAdChance() {
        String value = AdsConfig.aoaRates.get(0);
        if (value == null || value.isEmpty()) {
            Log.e("Splash ads", "remote_aoa_openSplash is empty or null");
        }

        int chance = 0;
        try {
            chance = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Log.e("Splash ads", "remote_aoa_openSplash is not a valid number: " + value);
            return false;
        }
        Random random = new Random();
        int randomNumber = random.nextInt(99) + 1; // 1 to 99
        Log.e("Splash ads", String.valueOf(randomNumber));
        return randomNumber <= chance;
    }

    /**
     * Runs on the UI thread after the IDs are sorted. With the banner flag off, it hides the
     * banner area, runs the ConsentHelper policy check with the listDriveID IDs, and rolls
     * straight away. With the flag on, it adds the banner control layout. If splash banner IDs
     * exist, it hands the roll to SplashAdCallback; otherwise it hides the area and rolls here.
     */
    private void loadBannerAd() {
        if (!AdsConfig.bannerSplash) {
            bannerContainer.setVisibility(View.GONE);
            ConsentHelper.getInstance().checkPolicyAndLoad(this, CommonAdsApi.listDriveID, true);
            if (rollOpenAdChance()) {
                loadOpenAdSplash();
            } else {
                loadInterstitialSplash();
            }
            return;
        }

        // The control layout is added before the ID check, so it sits in the container even when
        // the container is then hidden for lack of banner IDs.
        View adLayout = LayoutInflater.from(this)
                .inflate(R.layout.layout_banner_control, null, false);
        bannerContainer.addView(adLayout);

        if (!CommonAdsApi.listIDAdsBSplash.isEmpty()) {
            FullScreenAdCallback splashAdCallback = new SplashAdCallback(this);
            // No full-screen ad starts here on this path; it begins only when
            // SplashAdCallback.onAdDismissed runs the roll.
            BannerManager.getInstance().loadBannerSplash(this, CommonAdsApi.listIDAdsBSplash, CommonAdsApi.listDriveID, splashAdCallback, 2000);
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
            // No banner to wait for, so continue with the full-screen ad flow
            if (rollOpenAdChance()) {
                loadOpenAdSplash();
            } else {
                loadInterstitialSplash();
            }
        }
    }

    /**
     * Called from the worker thread started by startBannerLoader; runOnUiThread queues
     * loadBannerAd on the main thread.
     */
    private void loadBannerOnUiThread() {
        runOnUiThread(this::loadBannerAd);
    }

    /**
     * Ads are initialised only when the form completed and ads may be requested. The saved
     * CONSENT_CHECK becomes 1 when consent is obtained and 2 otherwise. On the next launch,
     * initView skips the form: 1 goes straight to the ad fetch, and 2 navigates after 3000 ms.
     */
    private void onConsentResult(boolean isConsentComplete) {
        if (isConsentComplete && consentManager.canRequestAds()) {
            ((MyApplication) getApplication()).initAds();
        }
        if (ConsentManager.isConsentObtained(SplashScreenActivity.this)) {
            EmojiPrefs.setPrefInt(SplashScreenActivity.this, "CONSENT_CHECK", 1);
        } else {
            EmojiPrefs.setPrefInt(SplashScreenActivity.this, "CONSENT_CHECK", 2);
        }
        // The ID fetch also needs canRequestAds; without it, navigation follows after 1500 ms with
        // no ads.
        if (ConsentManager.isConsentObtained(SplashScreenActivity.this) && consentManager.canRequestAds()) {
            fetchRemoteAds();
        } else {
            new Handler().postDelayed(this::goToNextScreen, 1500);
        }
    }

    /**
     * Re-hides the system bars once onSystemUiVisibilityChanged has seen them shown. It builds the
     * controller the same way as setupSystemUi. Here, though, a null controller makes
     * requireNonNull throw NullPointerException instead of being skipped.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), LayoutInflater.from(this).inflate(R.layout.activity_splash, null));
        }

        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }

    private void onSystemUiVisibilityChanged(int visibility) {
        // No hide flags are set, that is the bars are showing. They are hidden again
        // 3000 ms later.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    /**
     * Callback for the remote-config fetch started in initView. Only a successful task writes
     * AdsConfig; on failure every field keeps the value it already had, and the splash flow reads
     * those. Each key is copied into its static field, and then all the values are logged.
     */
    private static void applyRemoteConfig(Task task) {
        if (task.isSuccessful()) {
            AdsConfig.bannerSplash = AdsConfig.getRemoteFlag("banner_splash");
            AdsConfig.aoaRates = AdsConfig.getRemoteRates("rate_aoa_inter_splash");
            AdsConfig.openSplash = AdsConfig.getRemoteFlag("open_splash");
            AdsConfig.interSplash = AdsConfig.getRemoteFlag("inter_splash");
            AdsConfig.nativeLanguage = AdsConfig.getRemoteFlag("native_language");
            AdsConfig.nativeIntro = AdsConfig.getRemoteFlag("native_intro");
            AdsConfig.interIntro3 = AdsConfig.getRemoteFlag("inter_intro3");
            AdsConfig.nativePermission = AdsConfig.getRemoteFlag("native_permission");
            AdsConfig.appOpenResume = AdsConfig.getRemoteFlag("appopen_resume");
            AdsConfig.bannerCreateEmoji = AdsConfig.getRemoteFlag("banner_create_emoji");
            AdsConfig.bannerMixEmoji = AdsConfig.getRemoteFlag("banner_mix_emoji");
            AdsConfig.bannerCreateText = AdsConfig.getRemoteFlag("banner_create_text");
            AdsConfig.collapseBanner = AdsConfig.getRemoteFlag("collapse_banner");
            AdsConfig.bannerAll = AdsConfig.getRemoteFlag("banner_all");
            AdsConfig.nativeHome = AdsConfig.getRemoteFlag("native_home");
            AdsConfig.interExportCreateEmoji = AdsConfig.getRemoteFlag("inter_export_create_emoji");
            AdsConfig.interExportMixEmoji = AdsConfig.getRemoteFlag("inter_export_mix_emoji");
            AdsConfig.interExportCreateText = AdsConfig.getRemoteFlag("inter_export_create_text");
            AdsConfig.interHomeCreateMix = AdsConfig.getRemoteFlag("inter_home_create_mix");
            AdsConfig.rewardedEdit = AdsConfig.getRemoteFlag("rewarded_edit");
            AdsConfig.nativeResultCreateEmoji = AdsConfig.getRemoteFlag("native_result_create_emoji");
            AdsConfig.nativeResultMixEmoji = AdsConfig.getRemoteFlag("native_result_mix_emoji");
            AdsConfig.nativeResultCreateText = AdsConfig.getRemoteFlag("native_result_create_text");
            AdsConfig.collapseBannerResultCreateEmoji = AdsConfig.getRemoteFlag("collapse_banner_result_create_emoji");
            AdsConfig.collapseBannerResultMixEmoji = AdsConfig.getRemoteFlag("collapse_banner_result_mix_emoji");
            AdsConfig.collapseBannerResultCreateText = AdsConfig.getRemoteFlag("collapse_banner_result_create_text");
            AdsConfig.nativeMyCreation = AdsConfig.getRemoteFlag("native_my_creation");
            AdsConfig.interMyCreation = AdsConfig.getRemoteFlag("inter_my_creation");
            AdsConfig.nativeView = AdsConfig.getRemoteFlag("native_view");
            AdsConfig.welcomeBack = AdsConfig.getRemoteFlag("welcome_back");
            AdsConfig.intervalBetweenInterstitial = AdsConfig.getRemoteInterval("interval_between_interstitial");
            AdsConfig.intervalInterstitialFromStart = AdsConfig.getRemoteInterval("interval_interstitial_from_start");
            // Stamped with the time this callback runs, not taken from remote config.
            AdsConfig.lastInterstitialTime = System.currentTimeMillis();
            AdsConfig.interPermission = AdsConfig.getRemoteFlag("inter_permission");
            AdsConfig.nativeEditBack = AdsConfig.getRemoteFlag("native_edit_back");
            AdsConfig.rewardedEdit2 = AdsConfig.getRemoteFlag("rewarded_edit_2");
            AdsConfig.interResultCreate = AdsConfig.getRemoteFlag("inter_result_create");
            Log.e("call_api", "banner_splash: " + AdsConfig.bannerSplash);
            Log.e("call_api", "remote_aoa_openSplash: " + AdsConfig.aoaRates);
            Log.e("call_api", "remote_open_splash: " + AdsConfig.openSplash);
            Log.e("call_api", "remote_inter_splash: " + AdsConfig.interSplash);
            Log.e("call_api", "remote_native_language: " + AdsConfig.nativeLanguage);
            Log.e("call_api", "remote_native_intro: " + AdsConfig.nativeIntro);
            Log.e("call_api", "remote_inter_intro3: " + AdsConfig.interIntro3);
            Log.e("call_api", "remote_native_permission: " + AdsConfig.nativePermission);
            Log.e("call_api", "remote_appopen_resume: " + AdsConfig.appOpenResume);
            Log.e("call_api", "remote_banner_create_emoji: " + AdsConfig.bannerCreateEmoji);
            Log.e("call_api", "remote_banner_mix_emoji: " + AdsConfig.bannerMixEmoji);
            Log.e("call_api", "remote_banner_create_text: " + AdsConfig.bannerCreateText);
            Log.e("call_api", "remote_collapse_banner: " + AdsConfig.collapseBanner);
            Log.e("call_api", "remote_banner_all: " + AdsConfig.bannerAll);
            Log.e("call_api", "remote_native_home: " + AdsConfig.nativeHome);
            Log.e("call_api", "remote_inter_export_create_emoji: " + AdsConfig.interExportCreateEmoji);
            Log.e("call_api", "remote_inter_export_mix_emoji: " + AdsConfig.interExportMixEmoji);
            Log.e("call_api", "remote_inter_export_create_text: " + AdsConfig.interExportCreateText);
            Log.e("call_api", "remote_inter_home_create_mix: " + AdsConfig.interHomeCreateMix);
            Log.e("call_api", "remote_rewarded_edit: " + AdsConfig.rewardedEdit);
            Log.e("call_api", "remote_native_result_create_emoji: " + AdsConfig.nativeResultCreateEmoji);
            Log.e("call_api", "remote_native_result_mix_emoji: " + AdsConfig.nativeResultMixEmoji);
            Log.e("call_api", "remote_native_result_create_text: " + AdsConfig.nativeResultCreateText);
            Log.e("call_api", "collapse_banner_result_create_emoji: " + AdsConfig.collapseBannerResultCreateEmoji);
            Log.e("call_api", "collapse_banner_result_mix_emoji: " + AdsConfig.collapseBannerResultMixEmoji);
            Log.e("call_api", "collapse_banner_result_create_text: " + AdsConfig.collapseBannerResultCreateText);
            Log.e("call_api", "remote_native_my_creation: " + AdsConfig.nativeMyCreation);
            Log.e("call_api", "remote_inter_my_creation: " + AdsConfig.interMyCreation);
            Log.e("call_api", "remote_native_view: " + AdsConfig.nativeView);
            Log.e("call_api", "remote_welcome_back: " + AdsConfig.welcomeBack);
            Log.e("call_api", "interval_between_interstitial: " + AdsConfig.intervalBetweenInterstitial);
            Log.e("call_api", "interval_interstitial_from_start: " + AdsConfig.intervalInterstitialFromStart);
            Log.e("call_api", "remote_interval_interstitial_from_start_old: " + AdsConfig.lastInterstitialTime);
            Log.e("call_api", "inter_permission: " + AdsConfig.interPermission);
            Log.e("call_api", "native_edit_back: " + AdsConfig.nativeEditBack);
            Log.e("call_api", "rewarded_edit_2: " + AdsConfig.rewardedEdit2);
            Log.e("call_api", "inter_result_create: " + AdsConfig.interResultCreate);
        }
    }

    /**
     * Navigates at once when offline, when no inter_splash IDs were fetched, or when the
     * interSplash flag is off. Otherwise it loads the splash interstitial, and each callback
     * overridden here (next action, load failure, show failure) navigates after its super call.
     */
    void loadInterstitialSplash() {
        if (!NetworkUtils.isNetworkAvailable(this) || CommonAdsApi.listIDAds_inter_splash.size() == 0 || !AdsConfig.interSplash) {
            goToNextScreen();
            return;
        }
        AdManager.getInstance().loadInterstitialAd(this, CommonAdsApi.listIDAds_inter_splash, 15000L, 3500L, new AdCallback() {
            @Override
            public void onNextAction() {
                super.onNextAction();
                goToNextScreen();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                super.onAdFailedToLoad(adError);
                goToNextScreen();
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
                goToNextScreen();
            }
        });

    }

    /**
     * Needs both open-ad IDs and the open_splash flag. The callback navigates once the open ad
     * was shown or failed.
     */
    void loadOpenAdSplash() {
        if (CommonAdsApi.listIDAdsOSplash.isEmpty() || !AdsConfig.openSplash) {
            Log.e("Splash ads", "open failed");
            goToNextScreen();
        } else {
            // Stored in the field so that onResume can pass this same callback to
            // showSplashAdOnResume on later resumes.
            openAdCallback = new NativeAdCallback() {
                @Override
                public void onOpenAdShown() {
                    super.onOpenAdShown();
                    Log.e("Splash ads", "open success");
                    goToNextScreen();
                }

                @Override
                public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    goToNextScreen();
                }
            };
            AppOpenManager.getInstance().loadSplashOpenAd(this, CommonAdsApi.listIDAdsOSplash, true, openAdCallback);
        }
    }

    /**
     * Starts the remote-config fetch before anything else, then picks the splash path. Offline, it
     * navigates after 3000 ms. Online, the saved CONSENT_CHECK chooses: 0 (nothing saved, the
     * default) requests consent, 1 initialises ads and fetches IDs without asking again, and 2
     * navigates after 3000 ms.
     */
    public void initView() {
        AdsConfig.fetchRemoteConfig(SplashScreenActivity::applyRemoteConfig);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new Handler().postDelayed(this::goToNextScreen, 3000);
            Log.e("abcd", "initView: 3");
        } else {
            int savedPreference = EmojiPrefs.getPrefInt(SplashScreenActivity.this, "CONSENT_CHECK", 0);
            switch (savedPreference) {
                case 0:
                    // No state saved before, do normal flow
                    requestConsent();
                    Log.e("abcd", "initView: 0");
                    break;
                case 1:
                    ((MyApplication) getApplication()).initAds();
                    fetchRemoteAds();
                    Log.e("abcd", "initView: 1");
                    break;
                case 2:
                    new Handler().postDelayed(this::goToNextScreen, 3000);
                    Log.e("abcd", "initView: 2");
                    break;
            }
        }
    }

    /**
     * Leaves the splash for LanguageStartScreenActivity. First it turns app-resume open ads on
     * only when the appOpenResume flag is set and ConsentHelper allows ads, and turns them off
     * otherwise, so the result depends on the config applied by then. finish() removes the splash
     * from the back stack.
     */
    public void goToNextScreen() {
        if (AdsConfig.appOpenResume && ConsentHelper.getInstance().canShowAds(this)) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }

        Intent intent = new Intent(this, LanguageStartScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so any locale it sets is in place
        // before the layout is inflated.
        LocaleHelper.applySavedLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A launcher intent (MAIN action, LAUNCHER category) that reaches this activity when it is
        // not the root of its task means the app's task already exists. The duplicate splash then
        // finishes at once, and none of the ad flow below runs.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // Assigned before initView starts any path that later shows, hides or fills the banner
        // container.
        bannerContainer = findViewById(R.id.rlBanner);

        initView();

        setupSystemUi();

        // The counter is incremented before it is read, so launchCount includes this launch.
        AppSettings.incrementCounts(this);
        launchCount = AppSettings.getCounts(this);
        AnalyticsHelper.logEvent(this, "splash_open");

    }

    /**
     * Not calling super keeps Back from finishing the activity; the splash exits through
     * goToNextScreen or the duplicate-launch check in onCreate.
     */
    @Override
    public void onBackPressed() {
        // Back is disabled on the splash screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells AppOpenManager that the splash is gone, after the activity's own teardown has run.
        AppOpenManager.getInstance().onSplashDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume ads are disabled for this activity class on each resume, while goToNextScreen
        // sets the app-wide resume state on the way out.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashScreenActivity.class);
        // Non-null only after loadOpenAdSplash took its load path; AppOpenManager is then asked to
        // show the splash open ad with that same callback, passing 1000.
        if (openAdCallback != null) {
            AppOpenManager.getInstance().showSplashAdOnResume(this, openAdCallback, 1000);
        }
    }
}
