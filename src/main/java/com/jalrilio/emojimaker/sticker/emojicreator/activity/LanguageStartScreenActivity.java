/*
 * Shows the first-run language picker: eight languages with the device's language moved to the
 * top, a native ad slot, and a done button that saves the chosen code and opens
 * IntroScreenActivity with INTRO_FROM_SPLASH set. The adapter reports taps through
 * setSelectedCode. onDoneClicked decides whether to continue from the items' checked flags. The
 * lifecycle methods share two flags, wasStopped and resumedFromBack, so handleResume opens
 * WelcomeBackActivity only after the screen was stopped and then restarted. A RESULT_OK from that
 * screen clears both flags.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageStartBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.emoji.util.AnalyticsHelper;
import app.emoji.util.LocaleHelper;

import model.LanguageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import adapter.LanguageAdapter;

import base.BaseActivity;

import config.AdsConfig;

import callback.NativeAdCallback;

import network.NetworkUtils;

@SuppressLint("CustomSplashScreen")
public class LanguageStartScreenActivity extends BaseActivity<LanguageStartBinding> {

    /**
     * Filled by loadLanguages and handed to LanguageAdapter; onDoneClicked reads the checked flags
     * from these same item objects.
     */
    List<LanguageItem> languages;
    RecyclerView recyclerView;
    ImageView doneButton;
    /**
     * Starts as the device language or "en" (see setupViews) and is replaced by each adapter
     * callback; onDoneClicked saves it without further checks.
     */
    String selectedCode;
    // Container for the native ad on the language screen
    RelativeLayout nativeAdContainer;
    private Toast toast;
    /**
     * True only between an onRestart that follows a stop and the next onPause, onStop or
     * handleResume; see handleResume.
     */
    boolean resumedFromBack = false;
    ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Set in onStop and cleared only by handleResume and onWelcomeResult, so it stays true across
     * later pauses until the welcome screen is shown.
     */
    boolean wasStopped = false;

    public LanguageStartScreenActivity() {
        // Registered in the constructor so the launcher exists before the activity reaches
        // STARTED, which registerForActivityResult requires.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onWelcomeResult
        );
    }

    private void loadLanguages() {
        languages = new ArrayList<>();


        String deviceLangCode = Locale.getDefault().getLanguage();

        // Always add English
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Hindi", "hi"));
        languages.add(new LanguageItem("Spanish", "es"));
        languages.add(new LanguageItem("French", "fr"));
        languages.add(new LanguageItem("Saudi Arabia", "ar"));
        languages.add(new LanguageItem("Portuguese", "pt"));
        languages.add(new LanguageItem("Indonesia", "in"));
        languages.add(new LanguageItem("German", "de"));


        // Moves the entry whose code equals the device language to index 0. For "fr" at index 3,
        // the item is inserted at 0, its old copy shifts to index 4 and is removed, leaving
        // English, Hindi and Spanish at 1 to 3. The loop then continues at index 4 with the next
        // unvisited item. The codes are distinct, so at most one entry moves, and "en" ends where
        // it started.
        for (int languageIndex = 0; languageIndex < languages.size(); languageIndex++) {
            if (languages.get(languageIndex).getCode().equals(deviceLangCode)) {
                //moving to top
                languages.add(0, languages.get(languageIndex));
                languages.remove(languageIndex + 1);
            }
        }


    }

    private void setSelectedCode(String code) {
        this.selectedCode = code;
    }

    /**
     * Whether to continue is decided by the items' checked flags. The saved code is whatever
     * selectedCode last held, either the setupViews default or the adapter's callback.
     */
    private void onDoneClicked(View v) {
        AnalyticsHelper.logEvent(this, "language_fo_save_click");
        boolean isAnySelected = false;
        for (LanguageItem language : languages) {
            if (language.isChecked()) {
                isAnySelected = true;
                break;
            }
        }

        if (isAnySelected) {
            // The intro screen is started and this activity finished, so Back from the intro does
            // not return here.
            LocaleHelper.saveLanguage(getBaseContext(), selectedCode);
            startActivity(new Intent(this, IntroScreenActivity.class).putExtra("INTRO_FROM_SPLASH", true));
            finish();
        } else {
            // Cancels the previous toast so repeated taps replace the message instead of queuing
            // several.
            if (toast != null) toast.cancel();
            toast = Toast.makeText(this, getString(R.string.please_choose_a_language), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void onWelcomeResult(ActivityResult result) {
        // While WelcomeBackActivity is in front, this screen can be stopped and restarted, which
        // sets both flags again. Clearing them on RESULT_OK keeps the following handleResume from
        // reopening it.
        if (result.getResultCode() == RESULT_OK) {
            resumedFromBack = false;
            wasStopped = false;
        }
    }


    @Override
    public void handleResume() {
        // Coming back dialog
        if (resumedFromBack && wasStopped) {
            Intent intent = new Intent(this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
            resumedFromBack = false;
            wasStopped = false;
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(LanguageStartScreenActivity.class);
        Log.d("LanguageStart", "onResume");
        Log.d("LanguageStart", "onResume" + resumedFromBack);

    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
        AnalyticsHelper.logEvent(this, "language_fo_open");

        // Must be looked up before loadNativeAd, since every path in loadNativeAd uses
        // nativeAdContainer.
        nativeAdContainer = findViewById(R.id.nativeLang);
        loadNativeAd();


        prepareScreen();
        recyclerView = findViewById(R.id.recyclerView);
        doneButton = findViewById(R.id.done);
        // Default for when no adapter callback has run. It is the device language, switched to
        // "en" below when not one of the seven other listed codes: "ja" becomes "en", while "de"
        // stays "de".
        selectedCode = Locale.getDefault().getLanguage();
        loadLanguages();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LanguageAdapter adapter = new LanguageAdapter(languages, this::setSelectedCode, this);
        String deviceLanguage = Locale.getDefault().getLanguage();

        List<String> validLanguages = Arrays.asList("hi", "ar", "es", "fr", "pt", "in", "de");
        if (!validLanguages.contains(deviceLanguage)) {
            selectedCode = "en";
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        doneButton.setOnClickListener(this::onDoneClicked);

        Log.d("LanguageStart", "onCreate");


    }

    @Override
    public LanguageStartBinding inflateBinding() {
        return LanguageStartBinding.inflate(getLayoutInflater());
    }

    public void loadNativeAd() {
        // Loads only with network, a non-empty language ad ID list and the nativeLanguage switch
        // on; otherwise the slot is hidden. A failed load empties the container but leaves it
        // visible.
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsNative_Lang.size() != 0 && AdsConfig.nativeLanguage) {

            com.ads.sapp.admob.AdsManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_Lang, new NativeAdCallback() {
                @Override
                public void onAdFailedToLoad(@Nullable LoadAdError error) {
                    nativeAdContainer.removeAllViews();
                }

                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // new Handler() binds to the looper of the thread running this callback. The
                    // ad view is inflated and swapped in 200 ms later, replacing anything already
                    // in the container.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressLint("InflateParams")
                        @Override
                        public void run() {
                            NativeAdView adView;
                            adView = (NativeAdView) LayoutInflater.from(LanguageStartScreenActivity.this).inflate(R.layout.layout_native_language, null);
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(adView);

                            com.ads.sapp.admob.AdsManager.getInstance().populateNativeAdView(nativeAd, adView);
                        }
                    }, 200);
                }
            });
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back ends the whole process with status 0 instead of finishing the activity, so no
        // earlier screen is shown.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("LanguageStart", "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop both clear resumedFromBack, so only a stop followed by onRestart can
        // set it for the next resume.
        resumedFromBack = false;
        Log.d("LanguageStart", "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("LanguageStart", "onRestart");
        if (wasStopped) resumedFromBack = true;
        Log.d("LanguageStart", "onRestart" + resumedFromBack);

    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("LanguageStart", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumedFromBack = false;
        Log.d("LanguageStart", "onStop");
        // Recorded so onRestart can tell a return after a stop apart from a resume after a mere
        // pause.
        wasStopped = true;
        Log.d("LanguageStart", "onStop");
    }
}
