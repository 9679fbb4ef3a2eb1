/*
 * Shows the finished image named by the "uri_path" extra and offers sharing, a Telegram
 * sticker-pack import and ways to leave the screen, alongside optional collapsible banner, native
 * and interstitial ads. A plain share goes from onShareClick through shareFromPath to shareContent
 * or shareFile, and each launches a chooser through resultLauncher. The Telegram path turns the
 * path into a URI with getShareUri and grants access before launching. needWelcomeBack is shared
 * state: onRestart sets it unless Telegram was used, handleResume acts on it, and handleResult
 * clears it. Back and edit finish with RESULT_OK, create-new finishes with RESULT_CANCELED after
 * an optional interstitial, and home and WhatsApp restart MainActivity with finishAffinity.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.binding.ActivityResultBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.ads.sapp.admob.AdsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.emoji.util.AnalyticsHelper;

import admanager.AdCallback;
import admanager.AdManager;

import config.AdsConfig;

import admodel.InterstitialAd;

import base.BaseActivity;

import callback.NativeAdCallback;

import network.NetworkUtils;

import consent.ConsentHelper;

public class ResultActivityEmoji extends BaseActivity<ActivityResultBinding> {

    /**
     * Set by onRestart when the user comes back to this screen, read by handleResume to launch
     * WelcomeBackActivity, and cleared by handleResult when any screen launched through
     * resultLauncher returns.
     */
    boolean needWelcomeBack = false;
    /**
     * Set by onTelegramClick and not reset anywhere in this class, so once the Telegram import has
     * started, onRestart no longer asks for the welcome-back screen for the rest of this
     * activity's life.
     */
    boolean telegramClicked = false;
    /**
     * Null until loadInterstitialAd sees network, ad IDs and the interResultCreate switch. It is nulled
     * again after the ad closes so a fresh one can load.
     */
    InterstitialAd interstitialAd;

    @Override
    public ActivityResultBinding inflateBinding() {
        return ActivityResultBinding.inflate(getLayoutInflater());
    }


    /**
     * Either a file path or a content URI string from the "uri_path" extra; null when the extra is
     * absent, a case the Telegram and share handlers each deal with on their own.
     */
    String imagePath;
    /**
     * Taken from the "log" extra and read only by onEditClick.
     */
    String logText;


    @Override
    public void setupViews() {
        // Starts the interstitial load early; onCreateClick shows the ad only if isLoaded is true
        // by then, and otherwise just finishes.
        loadInterstitialAd();

        // This screen does not offer the create-emoji link.
        binding.lnCreateEmojiNews.setVisibility(View.GONE);

        // Needs network, at least one collapsible banner ID and the collapseBannerResultCreateEmoji switch.
        // Otherwise the container is collapsed so no empty space is left.
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsCollapse_Banner.size() != 0 && AdsConfig.collapseBannerResultCreateEmoji) {
            binding.rlBanner.setVisibility(View.VISIBLE);
            AdsManager.getInstance().loadCollapsibleBanner(this, CommonAdsApi.listIDAdsCollapse_Banner, "bottom");
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }

        loadNativeAd();

        Intent intent = getIntent();
        imagePath = intent.getStringExtra("uri_path");
        if (imagePath != null) {
            // Glide accepts both a plain file path and a content URI string here.
            Glide.with(this).load(imagePath)
                    .listener(new RequestListener<Drawable>() {
                        private void hideLoader() {
                            binding.animationView.setVisibility(View.GONE);
                        }

                        // Once the image is ready, the animation plays for 3000 ms before
                        // hideLoader removes it. Returning false lets Glide still put the drawable
                        // into imgResult.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.animationView.setVisibility(View.VISIBLE);
                            binding.animationView.playAnimation();
                            new Handler().postDelayed(() -> {
                                hideLoader();
                            }, 3000);
                            return false;
                        }

                        // A failed load hides the animation at once. Returning false leaves the
                        // rest to Glide's default failure handling.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideLoader();
                            return false;
                        }
                    })
                    .into(binding.imgResult);
        } else {
            // With no image to load there is no loader to show.
            binding.animationView.setVisibility(View.GONE);
        }
        logText = intent.getStringExtra("log");


        binding.lnShare.setOnClickListener(this::onShareClick);
        binding.lnCreateNew.setOnClickListener(this::onCreateClick);
        binding.toolbar.home.setVisibility(View.VISIBLE);
        binding.toolbar.home.setOnClickListener(this::onHomeClick);
        // The toolbar back button counts as edit and leaves through onBackPressed, so the caller
        // gets RESULT_OK.
        binding.toolbar.back.setOnClickListener(this::onEditClick);
        binding.rlTelegram.setOnClickListener(this::onTelegramClick);
        binding.rlWhatsapp.setOnClickListener(this::onWhatsappClick);
    }

    String sharedUri = "";

    /**
     * Does not share the image itself. It starts MainActivity with what_sapp = 1, then
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    private void onWhatsappClick(View view) {
        AnalyticsHelper.logEvent(this, "result_whatsapp_click");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("what_sapp", 1);
        startActivityForResult(intent, 1);
        finishAffinity();
    }

    private void onTelegramClick(View view) {
        AnalyticsHelper.logEvent(this, "result_telegram_click");
        if (imagePath == null) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // Recorded before the launch so that onRestart, when the user comes back from the
        // importer, does not ask for the welcome-back screen.
        telegramClicked = true;
        AppOpenManager.getInstance().disableAppResumeWithActivity(ResultActivityEmoji.class);
        List<Uri> imageList = new ArrayList<>();
        // A file path must lie under a root of the ".provider" FileProvider, or this throws.
        imageList.add(getShareUri(this, imagePath));

        shareToTelegram(this, imageList);
    }


    /**
     * imageList must hold at least one URI, because the first one is read for the log line;
     * onTelegramClick always passes exactly one.
     */
    private void shareToTelegram(Context context, List<Uri> imageList) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(ResultActivityEmoji.class);
        ArrayList<Uri> imagesUrisList = new ArrayList<Uri>(imageList);
        Iterator<Uri> iterator = imagesUrisList.iterator();

        Log.d("aaa", imagesUrisList.get(0).getPath().toString() + "import");


        // Each URI is granted read and write access for the Telegram package directly, on top of
        // the read flag set on the intent.
        while (iterator.hasNext()) {
            context.grantUriPermission("org.telegram.messenger", iterator.next(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The custom action asks Telegram to import the EXTRA_STREAM URIs as a sticker pack, and
        // IMPORTER carries this app's package name.
        final Intent intent = new Intent("org.telegram.messenger.CREATE_STICKER_PACK");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesUrisList);
        intent.putExtra("IMPORTER", context.getPackageName());
        // setFlags replaces any earlier flags. FLAG_ACTIVITY_NEW_TASK starts the importer in its
        // own task.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        // If no installed app handles the action, launch throws ActivityNotFoundException and a
        // toast is shown instead.
        try {
            resultLauncher.launch(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.no_app_found_to_handle_this_action), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The authority is the package name plus ".provider". It must match the manifest provider and
     * the one used in shareFile.
     * A content URI is already readable through its provider and is returned as it is.
     */
    public static Uri getShareUri(Context context, String path) {
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

    }


    /**
     * Logs the edit event and leaves through onBackPressed, so the caller receives RESULT_OK.
     */
    private void onEditClick(View view) {
        if (logText != null && logText.equals("log_text")) {
            AnalyticsHelper.logEvent(this, "result_edit_click");
        } else {
            AnalyticsHelper.logEvent(this, "result_edit_click");
        }
        onBackPressed();
    }


    /**
     * Starts MainActivity and closes this activity and those below it with the same affinity,
     * without setting a result.
     */
    private void onHomeClick(View view) {
        AnalyticsHelper.logEvent(this, "result_home_click");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }


    /**
     * Always ends in finish with RESULT_CANCELED, possibly after an interstitial.
     */
    private void onCreateClick(View view) {
        AnalyticsHelper.logEvent(this, "result_create_click");
        showInterstitialAndFinish();
    }

    /**
     * Always ends with RESULT_CANCELED and finish. An ad is shown only with network, ad IDs, the
     * interResultCreate switch, both cooldowns elapsed and a ready ad.
     */
    private void showInterstitialAndFinish() {
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.inter_all.size() != 0 && AdsConfig.interResultCreate) {
            // Gap since start or the last ad, in ms. For example, intervalInterstitialFromStart = 30
            // needs more than 30000 ms since lastInterstitialTime; exactly 30000 still skips.
            if ((System.currentTimeMillis() - AdsConfig.lastInterstitialTime) > (AdsConfig.intervalInterstitialFromStart * 1000L)) {
                // The same lastInterstitialTime is tested against both intervals, so the larger
                // one decides. With 30 and 60 seconds, 45000 ms passes the first test but fails
                // this one.
                if ((System.currentTimeMillis() - AdsConfig.lastInterstitialTime) > (AdsConfig.intervalBetweenInterstitial * 1000L)) {
                    try {
                        // If no ad was ever loaded, interstitialAd is null and this call throws;
                        // the catch below then finishes the same way as the other skip paths.
                        if (interstitialAd.isLoaded()) {
                            // Once the ad is shown, finishing is left to onNextAction. onAdClosed
                            // restarts the cooldown and clears the field so that
                            // loadInterstitialAd can fetch a replacement.
                            AdManager.getInstance().showInterstitial(this, interstitialAd, new AdCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    AdsConfig.lastInterstitialTime = System.currentTimeMillis();
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                }
                            }, true);
                        } else {
                            // loadInterstitialAd does nothing here, because interstitialAd is
                            // still not null, so the user leaves without an ad and the pending one
                            // stays.
                            loadInterstitialAd();
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    } catch (Exception e) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }

                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }

        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Loads only when no ad object is held, so repeated calls keep the current one. The stored
     * object may not be ready yet, which is why it is checked with isLoaded before it is shown.
     */
    private void loadInterstitialAd() {
        if (NetworkUtils.isNetworkAvailable(this) && interstitialAd == null && CommonAdsApi.inter_all.size() != 0 && AdsConfig.interResultCreate) {
            interstitialAd = AdManager.getInstance().loadInterstitial(this, CommonAdsApi.inter_all);
        }
    }

    /**
     * Blocks repeated share taps until handleResume clears it.
     */
    private boolean shareInProgress = false;

    /**
     * Clears the share guard, launches WelcomeBackActivity through resultLauncher when onRestart
     * asked for it, and calls disableAppResumeWithActivity for this class again.
     */
    @Override
    public void handleResume() {
        shareInProgress = false;
        if (needWelcomeBack) {

            Intent intent = new Intent(this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(ResultActivityEmoji.class);
    }


    /**
     * On any failure the guard stays false, so a later tap can try again.
     */
    private void onShareClick(View view) {
        AnalyticsHelper.logEvent(this, "result_share_click");
        AppOpenManager.getInstance().disableAppResumeWithActivity(ResultActivityEmoji.class);
        if (!shareInProgress) {
            try {

                shareFromPath(imagePath);


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                return;
            }
            // Set once the share is on its way, so further taps wait for a resume.
            shareInProgress = true;
        }
    }

    /**
     * uri must be non-null. onShareClick catches the exception that a null would raise and says
     * so.
     */
    private void shareFromPath(String uri) {
        Log.d("TAG", "shareFileVideo: " + uri);

        // Content URIs are shared as they are; anything else gets a file:// prefix first
        if (uri.contains("content://")) {
            shareContent(Uri.parse(uri));
        } else {
            sharedUri = "file://" + uri;
            Uri fileUri = Uri.parse(sharedUri);
            File file = new File(fileUri.getPath());
            shareFile(file);
        }
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. Share, Telegram and welcome-back launches all report
     * back through handleResult.
     */
    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::handleResult);

    /**
     * Every result code, including values other than RESULT_OK and RESULT_CANCELED, clears
     * needWelcomeBack; the branches differ only in the log text.
     */
    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            needWelcomeBack = false;
            Log.e("aaa", "RESULT_OK" + needWelcomeBack);
        } else if (result.getResultCode() == RESULT_CANCELED) {
            needWelcomeBack = false;
            Log.e("aaa", "RESULT_CANCELED" + needWelcomeBack);
        } else {
            needWelcomeBack = false;
            Log.e("aaa", "more" + needWelcomeBack);
        }
    }

    /** A content URI is readable through its own provider, so it is handed on as it is. */
    private void shareContent(Uri contentUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/*");
        // The store link is built from getPackageName and sent as EXTRA_TEXT next to the image
        // stream.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_emoji_) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks for a target each time, and its result arrives in handleResult.
        resultLauncher.launch(Intent.createChooser(shareIntent, "Where to Share?"));
    }

    /**
     * A missing file launches nothing and throws nothing, so onShareClick still sets
     * shareInProgress.
     */
    private void shareFile(File file) {
        String authority = getApplicationContext().getPackageName();
        if (file.exists()) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths; onShareClick catches it and shows no_data.
            Uri fileUri = FileProvider.getUriForFile(ResultActivityEmoji.this, authority + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_emoji_) + "https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            resultLauncher.launch(Intent.createChooser(shareIntent, "Where to Share?"));
        }
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK marks a back or edit exit, as opposed to RESULT_CANCELED from the create-new
        // path.
        setResult(RESULT_OK);
        finish();
    }

    public void loadNativeAd() {
        try {


            // Needs network, native IDs, the nativeResultCreateEmoji switch and ad consent. Otherwise
            // the container is hidden.
            if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsNative_result_create_emoji.size() != 0 && AdsConfig.nativeResultCreateEmoji && ConsentHelper.getInstance().canRequestAds(this)) {

                AdsManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_result_create_emoji, new NativeAdCallback() {
                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                        // A failed load empties the container but leaves it visible.
                        binding.nativeLang.removeAllViews();
                    }

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Inflated with no parent. removeAllViews drops any earlier ad so that
                        // only one is attached.
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(ResultActivityEmoji.this).inflate(R.layout.layout_native_intro, null);
                        binding.nativeLang.removeAllViews();
                        binding.nativeLang.addView(adView);

                        AdsManager.getInstance().populateNativeAdView(nativeAd, adView);
                        ConsentHelper.showConsentTag(adView, "OT");
                    }
                });

            } else {
                binding.nativeLang.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception while requesting the ad clears the container, the same as a load
            // failure.
            e.printStackTrace();
            binding.nativeLang.removeAllViews();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("aaa", "onPause" + needWelcomeBack);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("aaa", "onRestart" + needWelcomeBack);

        // Returning from Telegram skips the welcome-back screen
        if (telegramClicked) {
            needWelcomeBack = false;
        } else {
            needWelcomeBack = true;
        }

    }

    /**
     * Nothing extra to load, since setupViews reads everything it needs from the intent.
     */
    @Override
    public void initData() {

    }
}
