/*
 * Drives the home screen's three buttons, each of which may show an interstitial before opening
 * the emoji maker, the text creator or the emoji mixer through one shared result launcher. It also
 * keeps a native ad in the nativeLang container. At most one interstitial is held:
 * loadInterstitialAd requests it, and a close clears it so another can load. A click shows the ad
 * only with network, a non-empty ad unit list, the config flag on and both time caps passed; every
 * other path opens the screen directly.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FragmentHomeBinding;

import app.emoji.util.AnalyticsHelper;

import com.ads.sapp.admob.AdsManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.CreateTextActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.MixEmojiActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import admanager.AdCallback;
import admanager.AdManager;
import config.AdsConfig;
import admodel.InterstitialAd;
import base.BaseFragment;
import callback.NativeAdCallback;
import network.NetworkUtils;
import consent.ConsentHelper;

public class FragmentHome extends BaseFragment<FragmentHomeBinding> {
    /**
     * Set in onAttach. The click handlers and ad loaders all use it, so they rely on the fragment
     * being attached.
     */
    private Context context;
    private Activity activity;
    /**
     * The last native ad delivered; showShimmer clears it before a reload.
     */
    NativeAd nativeAd;
    /**
     * Null until loadInterstitialAd gets one from AdManager, and set back to null when a shown ad
     * closes. loadInterstitialAd will not request a new ad while this is non-null.
     */
    InterstitialAd interstitialAd;
    /**
     * Guards loadNativeAd so that only one native request is in flight at a time; both load
     * callbacks reset it.
     */
    boolean isNativeAdLoading = false;

    @Override
    public void initView() {
        // Starts both ad requests up front, so the interstitial may already be loaded by the first
        // button tap.
        AnalyticsHelper.logEvent(context, "home_view");
        loadNativeAd();
        loadInterstitialAd();

        binding.rlCreateEmoji.setOnClickListener(v -> onCreateEmojiClick(v));
        binding.rlCreateText.setOnClickListener(v -> onCreateTextClick(v));
        binding.rlMixEmoji.setOnClickListener(v -> onMixClick(v));

    }

    @Override
    public FragmentHomeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Every path ends by launching EmojiActivity through activityLauncher; the ad checks only
     * decide whether an ad is shown first.
     */
    private void onCreateEmojiClick(View view) {
        AnalyticsHelper.logEvent(context, "home_create_emoji_click");
        // Set on every click, whichever branch runs next.
        AdsManager.getInstance().setSkipAppOpenAd(true);
        // If there is no network, the ad unit list for home_create_mix is empty, or
        // interHomeCreateMix is off, the screen opens with no ad.
        if (NetworkUtils.isNetworkAvailable(context) && !CommonAdsApi.listIDAdsInter_home_create_mix.isEmpty() && AdsConfig.interHomeCreateMix) {
            // Frequency caps are in milliseconds. With intervalInterstitialFromStart = 30, a show
            // needs more than 30000 ms since the last show. The dismiss check below works the same
            // way, counting from the last dismiss.
            if ((System.currentTimeMillis() - AdsConfig.lastInterstitialTime) > AdsConfig.intervalInterstitialFromStart * 1000L) {
                if (AdsConfig.interHomeCreateMix) {
                    // Dismiss cap example: with intervalBetweenInterstitial = 20 and the last ad
                    // dismissed 15000 ms ago, 15000 > 20000 is false, so the else branch opens the
                    // screen without an ad.
                    if ((System.currentTimeMillis() - AdsConfig.lastInterstitialDismissTime) > AdsConfig.intervalBetweenInterstitial * 1000L) {
                        try {
                            // This throws while interstitialAd is still null, and the catch below
                            // then requests one and opens EmojiActivity without an ad.
                            if (interstitialAd.isLoaded()) {
                                AdManager.getInstance().showInterstitial(context, interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // Records the dismiss time that the cap above reads, and
                                        // nulls the ad so that loadInterstitialAd will request a
                                        // replacement instead of returning early.
                                        AdsConfig.lastInterstitialDismissTime = System.currentTimeMillis();
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                        // Navigation waits until the ad is closed, so the new
                                        // screen opens with no ad on top.
                                        Intent intent = new Intent(context, EmojiActivity.class);
                                        activityLauncher.launch(intent);
                                    }

                                    // If the ad cannot be shown, the screen still opens;
                                    // interstitialAd is left as it is here.
                                    @Override
                                    public void onAdFailedToShow() {
                                        super.onAdFailedToShow();
                                        Intent intent = new Intent(context, EmojiActivity.class);
                                        activityLauncher.launch(intent);
                                    }
                                }, true);
                            } else {
                                // The ad is not loaded yet. Ask for one again, which does nothing
                                // while the pending ad is still held, and open the screen without
                                // waiting.
                                loadInterstitialAd();
                                Intent intent = new Intent(context, EmojiActivity.class);
                                activityLauncher.launch(intent);
                            }
                        } catch (Exception e) {
                            loadInterstitialAd();
                            Intent intent = new Intent(context, EmojiActivity.class);
                            activityLauncher.launch(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, EmojiActivity.class);
                        activityLauncher.launch(intent);
                    }
                } else {
                    Intent intent = new Intent(context, EmojiActivity.class);
                    activityLauncher.launch(intent);
                }
            } else {
                Intent intent = new Intent(context, EmojiActivity.class);
                activityLauncher.launch(intent);
            }
        } else {
            Intent intent = new Intent(context, EmojiActivity.class);
            activityLauncher.launch(intent);
        }

    }

    /**
     * Uses the same ad gating as onCreateEmojiClick, but every path first writes the text
     * creator's starting state to the default SharedPreferences and then launches
     * CreateTextActivity.
     */
    private void onCreateTextClick(View view) {
        AnalyticsHelper.logEvent(context, "home_create_text_click");
        AdsManager.getInstance().setSkipAppOpenAd(true);
        if (NetworkUtils.isNetworkAvailable(context) && !CommonAdsApi.listIDAdsInter_home_create_mix.isEmpty() && AdsConfig.interHomeCreateMix) {
            if ((System.currentTimeMillis() - AdsConfig.lastInterstitialTime) > AdsConfig.intervalInterstitialFromStart * 1000L) {
                if (AdsConfig.interHomeCreateMix) {
                    if ((System.currentTimeMillis() - AdsConfig.lastInterstitialDismissTime) > AdsConfig.intervalBetweenInterstitial * 1000L) {
                        try {
                            if (interstitialAd.isLoaded()) {
                                AdManager.getInstance().showInterstitial(context, interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        AdsConfig.lastInterstitialDismissTime = System.currentTimeMillis();
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                        // Closing the ad goes on to the editor as a failed show does.
                                        onAdFailedToShow();
                                    }

                                    @Override
                                    public void onAdFailedToShow() {
                                        super.onAdFailedToShow();

                                        // Resets the stored choices: background index to 0, four
                                        // selection keys to -1, and the background image to a
                                        // bundled asset path. apply() updates the in-memory
                                        // preferences at once and writes to disk later, so any
                                        // read of these keys after this call sees the new values.
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putInt("select_background_text", 0);
                                        editor.putInt("select_bg_icon_create_text", -1);
                                        editor.putInt("selected_position_color_create_text", -1);
                                        editor.putInt("selected_position_color_create_text_shadow", -1);
                                        editor.putInt("select_bg_create_text_font", -1);

                                        editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
                                        editor.apply();
                                        Intent intent = new Intent(context, CreateTextActivity.class);

                                        activityLauncher.launch(intent);

                                    }
                                }, true);
                            } else {
                                loadInterstitialAd();
                                // Same reset as in the ad callback. The copies must stay identical
                                // so that every path starts the text creator from the same state.
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("select_background_text", 0);
                                editor.putInt("select_bg_icon_create_text", -1);
                                editor.putInt("selected_position_color_create_text", -1);
                                editor.putInt("selected_position_color_create_text_shadow", -1);
                                editor.putInt("select_bg_create_text_font", -1);

                                editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
                                editor.apply();
                                Intent intent = new Intent(context, CreateTextActivity.class);

                                activityLauncher.launch(intent);
                            }
                        } catch (Exception e) {
                            loadInterstitialAd();
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("select_background_text", 0);
                            editor.putInt("select_bg_icon_create_text", -1);
                            editor.putInt("selected_position_color_create_text", -1);
                            editor.putInt("selected_position_color_create_text_shadow", -1);
                            editor.putInt("select_bg_create_text_font", -1);

                            editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
                            editor.apply();
                            Intent intent = new Intent(context, CreateTextActivity.class);

                            activityLauncher.launch(intent);
                        }
                    } else {

                        // No ad, because the dismiss cap has not passed.
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("select_background_text", 0);
                        editor.putInt("select_bg_icon_create_text", -1);
                        editor.putInt("selected_position_color_create_text", -1);
                        editor.putInt("selected_position_color_create_text_shadow", -1);
                        editor.putInt("select_bg_create_text_font", -1);

                        editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
                        editor.apply();
                        Intent intent = new Intent(context, CreateTextActivity.class);
                        activityLauncher.launch(intent);
                    }
                } else {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("select_background_text", 0);
                    editor.putInt("select_bg_icon_create_text", -1);
                    editor.putInt("selected_position_color_create_text", -1);
                    editor.putInt("selected_position_color_create_text_shadow", -1);
                    editor.putInt("select_bg_create_text_font", -1);

                    editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
                    editor.apply();
                    Intent intent = new Intent(context, CreateTextActivity.class);
                    activityLauncher.launch(intent);
                }
            } else {
                // No ad, because the cap counted from lastInterstitialTime has not passed.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("select_background_text", 0);
                editor.putInt("select_bg_icon_create_text", -1);
                editor.putInt("selected_position_color_create_text", -1);
                editor.putInt("selected_position_color_create_text_shadow", -1);
                editor.putInt("select_bg_create_text_font", -1);

                editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
                editor.apply();
                Intent intent = new Intent(context, CreateTextActivity.class);
                activityLauncher.launch(intent);
            }
        } else {
            // No network, no ad unit IDs, or the flag is off; the screen opens without an ad.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("select_background_text", 0);
            editor.putInt("select_bg_icon_create_text", -1);
            editor.putInt("selected_position_color_create_text", -1);
            editor.putInt("selected_position_color_create_text_shadow", -1);
            editor.putInt("select_bg_create_text_font", -1);

            editor.putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png");
            editor.apply();
            Intent intent = new Intent(context, CreateTextActivity.class);
            activityLauncher.launch(intent);
        }

    }


    /**
     * Unlike the other two handlers, the ad path opens the mixer only from onNextAction. Here
     * onAdClosed just records the dismiss time and reloads, and there is no onAdFailedToShow
     * override.
     */
    private void onMixClick(View view) {
        AnalyticsHelper.logEvent(context, "home_mix_click");
        AdsManager.getInstance().setSkipAppOpenAd(true);
        if (NetworkUtils.isNetworkAvailable(context) && !CommonAdsApi.listIDAdsInter_home_create_mix.isEmpty() && AdsConfig.interHomeCreateMix) {
            if ((System.currentTimeMillis() - AdsConfig.lastInterstitialTime) > AdsConfig.intervalInterstitialFromStart * 1000L) {
                if (AdsConfig.interHomeCreateMix) {
                    if ((System.currentTimeMillis() - AdsConfig.lastInterstitialDismissTime) > AdsConfig.intervalBetweenInterstitial * 1000L) {
                        try {
                            if (interstitialAd.isLoaded()) {
                                AdManager.getInstance().showInterstitial(context, interstitialAd, new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        AdsConfig.lastInterstitialDismissTime = System.currentTimeMillis();
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                    }

                                    // This is the only callback on the shown-ad path that launches
                                    // MixEmojiActivity, so the mixer opens there only if AdManager
                                    // invokes it.
                                    @Override
                                    public void onNextAction() {
                                        super.onNextAction();
                                        Intent intent = new Intent(context, MixEmojiActivity.class);
                                        activityLauncher.launch(intent);
                                    }
                                }, true);

                            } else {
                                loadInterstitialAd();
                                Intent intent = new Intent(context, MixEmojiActivity.class);
                                activityLauncher.launch(intent);
                            }
                        } catch (Exception e) {
                            loadInterstitialAd();
                            Intent intent = new Intent(context, MixEmojiActivity.class);
                            activityLauncher.launch(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, MixEmojiActivity.class);
                        activityLauncher.launch(intent);
                    }
                } else {
                    Intent intent = new Intent(context, MixEmojiActivity.class);
                    activityLauncher.launch(intent);
                }
            } else {
                Intent intent = new Intent(context, MixEmojiActivity.class);
                activityLauncher.launch(intent);
            }
        } else {
            Intent intent = new Intent(context, MixEmojiActivity.class);
            activityLauncher.launch(intent);
        }
    }

    /**
     * Registered as a field initializer so that registration happens while the fragment is
     * constructed, which AndroidX requires before the fragment reaches the created state. All
     * three buttons share this launcher and its result handler.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onActivityResult);

    /**
     * Only RESULT_OK refreshes the ad. Any other result, such as RESULT_CANCELED from a back press
     * with no result set, leaves the current native ad in place.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            showShimmer();
            trackScreen("resume");
        }
    }


    /**
     * Requests a new interstitial only when there is network, no ad is held, the unit list is
     * non-empty and the flag is on. Otherwise it does nothing, so repeated calls do not stack
     * requests.
     */
    private void loadInterstitialAd() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Returns early while an ad is held, whether or not it has finished loading, so a
            // pending request is never replaced by a second one.
            if (interstitialAd != null) return;
            if (!CommonAdsApi.listIDAdsInter_home_create_mix.isEmpty() && AdsConfig.interHomeCreateMix) {
                interstitialAd = AdManager.getInstance().loadInterstitial(context, CommonAdsApi.listIDAdsInter_home_create_mix);
            }

        }
    }

    /**
     * Replaces whatever is in the container with the shimmer placeholder and requests a new native
     * ad. If a request is already running, loadNativeAd returns and the shimmer stays until that
     * request's callback runs.
     */
    private void showShimmer() {
        nativeAd = null;
        binding.nativeLang.removeAllViews();
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ads_shimmer_native_homer, null);
        binding.nativeLang.addView(adView);
        loadNativeAd();
    }

    public void loadNativeAd() {
        try {
            // If any of these checks fails, including when consent does not allow ads, the
            // container is hidden entirely.
            if (!NetworkUtils.isNetworkAvailable(context) || CommonAdsApi.listIDAdsNative_home.isEmpty() || !AdsConfig.nativeHome
                    || !ConsentHelper.getInstance().canShowAds(context)) {
                binding.nativeLang.setVisibility(View.GONE);
                return;
            }

            // Drops the call while a request is pending, so showShimmer or repeated initView calls
            // do not start parallel loads.
            if (isNativeAdLoading) {
                return;
            }
            isNativeAdLoading = true;

            AdsManager.getInstance().loadNativeAd(context, CommonAdsApi.listIDAdsNative_home, new NativeAdCallback() {
                @Override
                public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                    // On failure the shimmer is removed and the container is left empty but
                    // visible.
                    binding.nativeLang.removeAllViews();

                    isNativeAdLoading = false;

                }

                @Override
                public void onNativeAdLoaded(@NonNull NativeAd ad) {
                    nativeAd = ad;
                    // Inflated right away but attached only after the delay below, so the
                    // container keeps its shimmer for those 200 ms.
                    @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.layout_native_intro, null);

                    // The no-argument Handler binds to the Looper of the thread running this
                    // callback and posts the attach there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.nativeLang.removeAllViews();
                            binding.nativeLang.addView(adView);
                            AdsManager.getInstance().populateNativeAdView(ad, adView);
                            ConsentHelper.showConsentTag(adView, "OT");
                        }
                    }, 200);
                    // Reset before the delayed attach runs, so a new load can start during that
                    // 200 ms window.
                    isNativeAdLoading = false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while starting the load leaves the container empty.
            binding.nativeLang.removeAllViews();
        }
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // Both references are kept from attach. requireActivity() returns the host activity that
        // the fragment has just been attached to.
        this.context = context;
        this.activity = requireActivity();
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }
}
