/*
 * Shown when the user returns to the app: it applies the saved locale, shows its layout with the
 * system bars hidden, and hides them again whenever they reappear. Two seconds after creation it
 * takes one of two paths. If the network is up, the resume ad ID list is non-empty,
 * AdsConfig.welcomeBack is set and consent allows ads, it shows an app-open ad and finishes with
 * RESULT_OK once that ad closes. Otherwise it finishes with RESULT_OK at once. Back presses are
 * swallowed, so the screen ends only through one of these paths.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import app.emoji.util.LocaleHelper;

import config.AdsConfig;
import callback.NativeAdCallback;
import network.NetworkUtils;
import consent.ConsentHelper;

public class WelcomeBackActivity extends AppCompatActivity {


    /**
     * Set only on the ad path inside the delayed task; on the other path it stays null.
     */
    NativeAdCallback adCallback;

    /**
     * Only SYSTEM_UI_FLAG_VISIBLE triggers a re-hide. Each such change queues its own call three
     * seconds later.
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    /**
     * Takes the insets controller from the decor view on API 30 and up, or below that wraps the
     * window together with a detached copy of this layout. It lets a swipe reveal the bars, hides
     * them, and only then installs the listener that hides them again.
     */
    private void configureSystemBars() {
        WindowInsetsControllerCompat controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), LayoutInflater.from(this).inflate(R.layout.activity_welcome_back, null));
        }
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
            // Hide the bars again a while after they become visible
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
        }
    }

    /**
     * Chooses the controller the same way as configureSystemBars, but only hides the bars; it runs
     * three seconds after they became visible.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(this.getWindow(), LayoutInflater.from(this).inflate(R.layout.activity_welcome_back,null));
        }
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applySavedLocale(this);
        setContentView(R.layout.activity_welcome_back);
        configureSystemBars();
        // Show the resume ad if allowed, otherwise close this screen right away
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // All four checks must pass. For example, an empty resume ID list falls to the
                // else branch, so the screen closes two seconds after opening.
                if (NetworkUtils.isNetworkAvailable(WelcomeBackActivity.this) && CommonAdsApi.listIDAdsResume_welcome_back.size()!= 0 && AdsConfig.welcomeBack && ConsentHelper.getInstance().canShowAds(WelcomeBackActivity.this)){
                    adCallback= new NativeAdCallback(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            setResult(RESULT_OK);
                            finish();
                        }
                    };
                    // On this path, finishing is left to adCallback.onAdClosed.
                    AppOpenManager.getInstance().showAppOpenAd(WelcomeBackActivity.this,CommonAdsApi.listIDAdsResume_welcome_back,true,adCallback);
                }else {
                    setResult(RESULT_OK);
                    finish();
                }

            }
        }, 2000);

    }


    @Override
    public void onBackPressed() {
        // Back is ignored while this screen is shown
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, passing this class to disableAppResumeWithActivity.
        AppOpenManager.getInstance().disableAppResumeWithActivity(WelcomeBackActivity.class);
    }
}
