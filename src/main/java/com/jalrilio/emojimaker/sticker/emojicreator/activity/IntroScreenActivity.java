/*
 * Runs a three-page onboarding pager, then hands off to the main screen or the permission screen
 * depending on whether storage and camera access are granted. setupViews wires the views, starts
 * the native and interstitial ad loads, and fills the titles, contents and dots arrays that
 * updatePage indexes by page position. The Start button on the last page may show the preloaded
 * interstitial first, and IntroAdCallback resumes the flow through openNextScreen once the ad
 * closes or fails. The returnedFromBackground and adShowing flags are set by onRestart and
 * onStartClicked and cleared by the welcome-back result; handleResume reads them to decide whether
 * to launch WelcomeBackActivity.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.binding.ActivityIntroBinding;
import app.emoji.util.AnalyticsHelper;

import adapter.IntroPagerAdapter;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdsManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import admanager.AdCallback;
import admanager.AdManager;
import config.AdsConfig;
import contract.StartActivityContract;
import admodel.InterstitialAd;
import callback.NativeAdCallback;
import network.NetworkUtils;
import consent.ConsentHelper;

import base.BaseActivity;

public class IntroScreenActivity extends BaseActivity<ActivityIntroBinding> {

    ViewPager viewPager;
    TextView titleText, contentText;
    CardView nextButtonCard, startButtonCard;
    RelativeLayout nativeAdContainer;
    ImageView[] dots = null;
    String[] titles, contents;
    int currentPage = 0;
    boolean returnedFromBackground = false, adShowing = false;
    /**
     * Stays null until loadInterstitialAd's conditions all pass; onAdDismissed sets it back to
     * null so a new ad can be requested.
     */
    InterstitialAd interstitialAd;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * the launcher is created in a field initializer rather than later in the lifecycle.
     */
    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new StartActivityContract(),
                    this::onWelcomeResult
            );

    private boolean hasStoragePermission() {
        // From API 33 (TIRAMISU) image access needs READ_MEDIA_IMAGES alone; older versions need
        // both the read and the write external-storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                    this,android.Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Both groups must be granted; if either is missing, openNextScreen sends the user to
     * PermissionActivity instead of MainActivity.
     */
    private boolean hasAllPermissions() {
        return hasStoragePermission() && hasCameraPermission();
    }

    /**
     * Expects a position from 0 to 2, matching the three-element titles, contents and dots arrays
     * built in setupViews; any other index throws ArrayIndexOutOfBoundsException.
     */
    private void updatePage(int position) {

        titleText.setText(titles[position]);
        contentText.setText(contents[position]);

        // Lights exactly one dot. For position 1, dots[1] gets the selected drawable and dots[0]
        // and dots[2] get the unselected one.
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                dots[i].setImageResource(R.drawable.ic_dot_selected);
            } else {
                dots[i].setImageResource(R.drawable.ic_dot_not_select);
            }
        }

        // Pages 0 and 1 show Next; only the last page swaps it for Start, which is the only way
        // out of the intro.
        if (position == 0 || position == 1) {
            nextButtonCard.setVisibility(View.VISIBLE);
            startButtonCard.setVisibility(View.GONE);
        } else if (position == 2) {
            nextButtonCard.setVisibility(View.GONE);
            startButtonCard.setVisibility(View.VISIBLE);
        }
    }

    private void onNextClicked(View view) {

        // The event name is chosen from the page before advancing. The last page logs through
        // onStartClicked instead, because Next is hidden there.
        if (viewPager.getCurrentItem() == 0) {
            AnalyticsHelper.logEvent(this, "onboarding1_next_click");
        } else if (viewPager.getCurrentItem() == 1) {
            AnalyticsHelper.logEvent(this, "onboarding2_next_click");
        }

        // Moves one page forward; the pager's page change listener then calls updatePage for the
        // new position.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * The interstitial is shown only when all of these hold: network is up, the intro id list is
     * non-empty, interstitials are enabled, consent allows ads, and both cooldowns have elapsed.
     * For example, intervalInterstitialFromStart = 30 means more than 30,000 ms since
     * lastInterstitialTime. Every other path goes straight to openNextScreen.
     */
    private void onStartClicked(View view) {

        AnalyticsHelper.logEvent(this, "onboarding3_next_click");
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsInter_Intro.size() != 0
                && AdsConfig.interIntro3 && ConsentHelper.getInstance().canShowAds(this)) {
            if (System.currentTimeMillis() - AdsConfig.lastInterstitialTime > AdsConfig.intervalInterstitialFromStart * 1000L && AdsConfig.interIntro3) {
                if (System.currentTimeMillis() - AdsConfig.lastInterDismissedTime > AdsConfig.intervalBetweenInterstitial * 1000L) {
                    try {
                        // If no interstitial was ever requested, the field is null and this call
                        // throws; the catch below still opens the next screen.
                        if (interstitialAd.isLoaded()) {
                            // Set before showing so that handleResume skips the welcome-back
                            // screen while the ad is up.
                            adShowing = true;
                            AdManager.getInstance().showInterstitial(this, interstitialAd, new IntroAdCallback(this), true);
                        } else {
                            // The ad is not ready yet. loadInterstitialAd only requests a new ad
                            // when the field is null, and the user proceeds without waiting.
                            loadInterstitialAd();
                            openNextScreen();
                        }
                    } catch (Exception exception) {
                        openNextScreen();
                    }
                } else {
                    openNextScreen();
                }
            } else {
                openNextScreen();
            }
        } else {
            openNextScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process rather than returning to a previous screen.
        System.exit(0);
    }

    /**
     * Only RESULT_OK from WelcomeBackActivity clears the flags. Any other result leaves them set,
     * so the next handleResume launches the welcome-back screen again.
     */
    private void onWelcomeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            returnedFromBackground = false;
            adShowing = false;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity comes back, never on first creation, so this
        // marks a return from the background.
        returnedFromBackground = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onPageSelected fires only when the page changes. This call therefore paints the title,
        // content, dots and buttons for the current page, including page 0 on first display.
        updatePage(viewPager.getCurrentItem());
    }

    // Shows the welcome-back screen when the user returns from the background without an ad on screen
    @Override
    public void handleResume() {
        if (returnedFromBackground && !adShowing) {
            Intent intent = new Intent(this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
        }
        // Runs on every resume, whether or not the welcome-back screen was launched.
        AppOpenManager.getInstance().disableAppResumeWithActivity(IntroScreenActivity.class);
    }

    @Override
    public void setupViews() {
        nativeAdContainer = findViewById(R.id.nativeLang);
        viewPager = findViewById(R.id.view_pager2);
        nextButtonCard = findViewById(R.id.btnNext);
        startButtonCard = findViewById(R.id.btnStart);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);

        // Both ad loads start here, so the interstitial has the whole time the user spends on the
        // pages to finish loading before Start is tapped.
        loadNativeAd();
        loadInterstitialAd();

        adShowing = false;

        // Order matters: dots[i], titles[i] and contents[i] all describe page i, and updatePage
        // indexes the three arrays with the same position.
        dots = new ImageView[]{
                findViewById(R.id.cricle_1),
                findViewById(R.id.cricle_2),
                findViewById(R.id.cricle_3)
        };

        titles = new String[]{
                getResources().getString(R.string.title1),
                getResources().getString(R.string.title2),
                getResources().getString(R.string.title3),
        };

        contents = new String[]{
                getResources().getString(R.string.content1),
                getResources().getString(R.string.content2),
                getResources().getString(R.string.content3),
        };

        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(introPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                updatePage(position);
                if (position == 0) {
                    AnalyticsHelper.logEvent(IntroScreenActivity.this, "onboarding1_view");
                } else if (position == 1) {
                    AnalyticsHelper.logEvent(IntroScreenActivity.this, "onboarding2_view");
                } else {
                    // Any position past 1 is logged as the third page.
                    AnalyticsHelper.logEvent(IntroScreenActivity.this, "onboarding3_view");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextButtonCard.setOnClickListener(view -> onNextClicked(view));
        startButtonCard.setOnClickListener(view -> onStartClicked(view));
    }

    @Override
    public ActivityIntroBinding inflateBinding() {
        return ActivityIntroBinding.inflate(getLayoutInflater());
    }

    /**
     * Starts one of two activities and finishes this one, so Back from the next screen does not
     * return to the intro.
     */
    public void openNextScreen() {
        if (hasAllPermissions()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PermissionActivity.class));
        }
        finish();
    }

    public void loadNativeAd() {
        try {
            // If any condition fails, the container is hidden entirely rather than left as an
            // empty space.
            if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsNative_Intro.size() != 0
                    && AdsConfig.nativeIntro && ConsentHelper.getInstance().canShowAds(this)) {
                AdsManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_Intro, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError adError) {
                        nativeAdContainer.removeAllViews();
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The ad view is inflated and attached 200 ms after the load callback, on
                        // a Handler bound to the calling thread's Looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(IntroScreenActivity.this).inflate(R.layout.layout_native_intro, null);
                                // Clearing first keeps a single ad view in the container even if
                                // this runs more than once.
                                nativeAdContainer.removeAllViews();
                                nativeAdContainer.addView(nativeAdView);
                                AdsManager.getInstance().populateNativeAdView(nativeAd, nativeAdView);
                                ConsentHelper.showConsentTag(nativeAdView, "IN");
                            }
                        }, 200);
                    }
                });
            } else {
                nativeAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            // A failure while starting the load leaves the container empty instead of crashing the
            // screen.
            exception.printStackTrace();
            nativeAdContainer.removeAllViews();
        }
    }

    private void loadInterstitialAd() {
        // The interstitialAd == null check stops an existing ad, loaded or still loading, from
        // being replaced by a second request.
        if (NetworkUtils.isNetworkAvailable(this) && AdsConfig.interIntro3 && CommonAdsApi.listIDAdsInter_Intro.size() != 0
                && interstitialAd == null && ConsentHelper.getInstance().canShowAds(this)) {
            interstitialAd = AdManager.getInstance().loadInterstitial(this, CommonAdsApi.listIDAdsInter_Intro);
        }
    }

    /**
     * Continues the intro flow after the interstitial; both the dismiss path and the failure path
     * end in openNextScreen on the stored activity.
     */
    class IntroAdCallback extends AdCallback {
        final IntroScreenActivity activity;

        IntroAdCallback(IntroScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            // Sets the timestamp behind the intervalBetweenInterstitial cooldown that onStartClicked
            // checks.
            AdsConfig.lastInterDismissedTime = System.currentTimeMillis();
            // Clearing the reference lets loadInterstitialAd's null check pass, so a fresh ad is
            // requested for later use.
            activity.interstitialAd = null;
            activity.loadInterstitialAd();
            activity.openNextScreen();
        }

        @Override
        public void onAdFailedToShow() {
            super.onAdFailedToShow();
            // If the ad can't be shown, the user still leaves the intro.
            activity.openNextScreen();
        }
    }
}
