/*
 * Shows the result of an emoji mix, whose image URL arrives in the "result_mix" intent extra, with
 * share, download, edit, home and make-new actions. setupViews loads optional banner and native
 * ads, loads the image with Glide and plays an animation for three seconds once the image is
 * ready, then wires up the buttons. Download and share each fetch the URL again on an AsyncTask
 * with HttpURLConnection: download writes to a public Downloads subfolder, while share writes to
 * the app cache and sends that file through a FileProvider URI. onRestart sets needsWelcomeBack;
 * handleResume then launches WelcomeBackActivity through resultLauncher, whose callback clears the
 * flag.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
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

import app.binding.ActivityResultMixEmojiBinding;

import com.ads.sapp.admob.AdsManager;
import com.ads.sapp.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.WelcomeBackActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.emoji.util.AnalyticsHelper;

import config.AdsConfig;

import base.BaseActivity;

import callback.NativeAdCallback;

import network.NetworkUtils;

import consent.ConsentHelper;

public class ResultMixEmojiActivity extends BaseActivity<ActivityResultMixEmojiBinding> {
    /**
     * One launcher serves both the share intent and WelcomeBackActivity, so every result from
     * either ends up in onActivityResult.
     */
    ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Set in onRestart, read in handleResume and cleared in onActivityResult.
     */
    boolean needsWelcomeBack = false;

    public ResultMixEmojiActivity() {
        // Registering in the constructor happens before the activity starts, which AndroidX
        // requires; registering after the lifecycle reaches STARTED throws.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result)
        );
    }

    @Override
    public void setupViews() {


        // The banner needs all three conditions: a network connection, at least one collapsible
        // banner ID, and the config flag. Otherwise the container is hidden.
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsCollapse_Banner.size() != 0
                && AdsConfig.collapseBannerResultMixEmoji) {
            binding.rlBanner.setVisibility(View.VISIBLE);
            AdsManager.getInstance().loadCollapsibleBanner(ResultMixEmojiActivity.this, CommonAdsApi.listIDAdsCollapse_Banner, "bottom");

        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }

        AnalyticsHelper.logEvent(this, "mix_result_view");
        loadNativeAd();
        // An empty string means the mix produced nothing: tvEmojiFail is shown, and the share and
        // download handlers check for the same empty value.
        String result = getIntent().getStringExtra("result_mix");
        if (result.equals("")) {
            binding.tvEmojiFail.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmojiFail.setVisibility(View.GONE);
            // The image is only requested when online; offline, the image view stays empty and
            // tvEmojiFail stays hidden.
            if (NetworkUtils.isNetworkAvailable(this)) {
                Log.d("call_data",result);
                Glide.with(ResultMixEmojiActivity.this).load(result)
                        .listener(new RequestListener<Drawable>() {
                      private void hideAnimationView() {
                        binding.animationView.setVisibility(View.GONE);
                      }

                      @Override
                      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the animation is never shown, and returning false lets Glide
                        // apply its usual error handling.
                        return false;
                      }

                      @Override
                      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                          boolean isFirstResource) {
                        // The Handler uses the calling thread's Looper, and hideAnimationView runs
                        // 3000 ms after the image is ready.
                        binding.animationView.setVisibility(View.VISIBLE);
                        binding.animationView.playAnimation();
                        new Handler().postDelayed(
                            () -> hideAnimationView(),
                            3000L
                        );
                        return false;
                      }
                    }).into(binding.imgResult);
            }
        }
        // Back goes through onEditClick, which logs an event and then runs onBackPressed, so it
        // returns RESULT_OK like the system back.
        binding.toolbar.back.setOnClickListener(this::onEditClick);

        binding.toolbar.home.setVisibility(View.VISIBLE);
        binding.toolbar.home.setOnClickListener(this::onHomeClick);

        // Both lambdas capture the same result string, so share and download always act on the URL
        // this screen displayed.
        binding.lnShare.setOnClickListener(view -> onShareClick(result,view));
        binding.lnDownload.setOnClickListener(view -> onDownloadClick(result, view));
        binding.lnCreateEmojiNews.setOnClickListener(this::onMakeNewClick);

    }

    @Override
    public void handleResume() {
        // This is true only after onRestart and before a result arrives through resultLauncher.
        if (needsWelcomeBack) {

            Intent intent = new Intent(ResultMixEmojiActivity.this, WelcomeBackActivity.class);
            resultLauncher.launch(intent);
        }
        // This runs on every resume, whether or not the welcome-back screen was launched.
        AppOpenManager.getInstance().disableAppResumeWithActivity(ResultMixEmojiActivity.class);
    }


    @Override
    public void initData() {

    }

    private void onEditClick(View v) {
        AnalyticsHelper.logEvent(ResultMixEmojiActivity.this, "result_edit_click");
        onBackPressed();
    }

    private void onHomeClick(View v) {
        AnalyticsHelper.logEvent(this, "result_home_click");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task; the MainActivity
        // just started sits above them and stays open.
        finishAffinity();
    }

    @Override
    public ActivityResultMixEmojiBinding inflateBinding() {
        return ActivityResultMixEmojiBinding.inflate(getLayoutInflater());
    }
    public void loadNativeAd() {
        try {
            // The native ad is requested only when all four checks pass. Otherwise nativeLang
            // becomes INVISIBLE, which keeps its layout space, unlike GONE.
            if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsNative_result_mix_emoji.size() != 0 && AdsConfig.nativeResultMixEmoji
                    && ConsentHelper.getInstance().canRequestAds(ResultMixEmojiActivity.this)) {
                        AdsManager.getInstance().loadNativeAd(ResultMixEmojiActivity.this, CommonAdsApi.listIDAdsNative_result_mix_emoji, new NativeAdCallback() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                // The ad view is inflated without a parent because it is added to
                                // nativeLang straight away. Calling removeAllViews first stops
                                // repeated loads from stacking ads.
                                @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) LayoutInflater.from(ResultMixEmojiActivity.this).inflate(R.layout.layout_native_intro, null);
                                binding.nativeLang.removeAllViews();
                                binding.nativeLang.addView(adView);
                                AdsManager.getInstance().populateNativeAdView(nativeAd, adView);
                                ConsentHelper.showConsentTag(adView,"OT");
                            }

                            @Override
                            public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {

                                // A failed load empties the container but leaves its visibility
                                // unchanged.
                                binding.nativeLang.removeAllViews();
                            }
                        });
            } else {
binding.nativeLang.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            // Any exception thrown while setting up the ad request also ends with an empty
            // container.
            e.printStackTrace();
            binding.nativeLang.removeAllViews();
        }

    }


    private void onShareClick(String url, View v) {
        AnalyticsHelper.logEvent(ResultMixEmojiActivity.this, "result_share_click");
        // An empty URL only shows the no_data toast; no task is started.
        if (url.equals("")) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        } else {
            // Show loading dialog
            showLoading();
            // showLoading here is matched by hideLoading at the start of
            // CacheImageTask.onPostExecute.
            new CacheImageTask().execute(url);


        }
    }

    private void onDownloadClick(String url, View v) {
        AnalyticsHelper.logEvent(ResultMixEmojiActivity.this, "result_download_click");
        if (url.equals("")) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            new SaveImageTask().execute(url);

        }
    }

    /**
     * Downloads the result URL into a Downloads subfolder off the main thread. The saved file's
     * path is returned as a success signal, and null means failure.
     */
    private class SaveImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Offline, the task returns null right away, so onPostExecute shows download_fail.
            if (!NetworkUtils.isNetworkAvailable(ResultMixEmojiActivity.this)) {
                return null;
            }

            String imageUrl = params[0];
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // The status code and then the bytes are read from this one connection.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The result of mkdirs is not checked; if the folder still cannot be written,
                    // FileOutputStream throws an IOException and the task returns null.
                    File downloadsFolder = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS) + "/Emoji Maker");
                    if (!downloadsFolder.exists()) {
                        downloadsFolder.mkdirs();
                    }

                    // The file name includes the current time in milliseconds, so saves made in
                    // different milliseconds get different names.
                    String fileName = "image_merge_emoji" + System.currentTimeMillis() + ".png";
                    File fileToSave = new File(downloadsFolder, fileName);

                    // try-with-resources closes both streams even when a read or write throws; the
                    // IOException then reaches the outer catch and the task returns null.
                    try (InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                         OutputStream outputStream = new FileOutputStream(fileToSave)) {
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            // Only bytesRead bytes are written, so the last partial chunk of the
                            // 1024-byte buffer is not padded with stale data.
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();
                    }

                    return fileToSave.getAbsolutePath(); // Trả về đường dẫn file đã lưu
                } else {
                    // On a non-200 response onPostExecute shows download_fail.
                    Log.e("LoadGifTask", "HTTP error: " + connection.getResponseCode());
                    connection.disconnect();

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String filePath) {
            // hideLoading runs first on every outcome, pairing with the showLoading call in
            // onDownloadClick.
            hideLoading();

            if (filePath != null) {
                Toast.makeText(ResultMixEmojiActivity.this, getString(R.string.download_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ResultMixEmojiActivity.this, getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private class CacheImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Unlike SaveImageTask there is no network pre-check; offline, connect throws an
            // IOException, the task returns null, and please_internet is shown.
            String imageUrl = params[0];

            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String fileName = System.currentTimeMillis() + "_merge_emoji.png";

                    // The file goes into the app-private cache directory; shareFile exposes it to
                    // other apps through a FileProvider URI.
                    File cacheDir = getCacheDir();
                    File cacheFile = new File(cacheDir, fileName);

                    try (InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                         OutputStream outputStream = new FileOutputStream(cacheFile)) {
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();
                    }

                    return cacheFile.getAbsolutePath();
                } else {
                    // onPostExecute receives null here and shows please_internet.
                    Log.e("LoadGifTask", "HTTP error: " + connection.getResponseCode());
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String filePath) {
            // This clears the loading indicator that onShareClick showed before the share intent
            // is launched.
            hideLoading();
            if (filePath != null) {
                // Chia sẻ từ bộ nhớ đệm
                shareFile(filePath);
            } else {
                Toast.makeText(ResultMixEmojiActivity.this, getString(R.string.please_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the calling screen that the user went back to edit, as opposed to the
        // RESULT_FIRST_USER sent by onMakeNewClick.
        setResult(Activity.RESULT_OK);
        finish();

    }
    private void onMakeNewClick(View v){
        // EmojiActivity is started before this screen finishes, so the new editor appears above
        // the caller.
        Intent intent = new Intent(this, EmojiActivity.class);
        startActivity(intent);
        // RESULT_FIRST_USER lets the caller tell "make new" apart from the RESULT_OK sent by back and
        // edit.
        setResult(RESULT_FIRST_USER);
        finish();
    }
    private void onActivityResult(ActivityResult result) {

        // Every result code clears needsWelcomeBack, so a return through resultLauncher, from
        // WelcomeBackActivity or the share intent, does not leave the flag set.
        if (result.getResultCode() == RESULT_OK) {
            needsWelcomeBack = false;
        } else if (result.getResultCode() == RESULT_CANCELED) {
            needsWelcomeBack = false;
        }else {
            needsWelcomeBack = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any return from the stopped state, including coming back from a share target, arms the
        // welcome-back screen for handleResume.
        needsWelcomeBack = true;
    }
    private void shareFile(String filePath) {
        // A null or empty path, or a file that no longer exists, ends with a toast instead of a
        // share.
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            if (file.exists()) {

                // The authority is the package name plus ".provider"; FileProvider throws
                // IllegalArgumentException if no declared provider with this authority covers the
                // file's directory.
                Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                // The share text is the share_emoji_ string followed by a store listing link built
                // from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_emoji_) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Without this flag the receiving app could not read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Quan trọng để cấp quyền cho ứng dụng khác
                // The share is launched through resultLauncher rather than startActivity, so its
                // result also reaches onActivityResult.
                resultLauncher.launch(share);
            } else {
                // Nếu file không tồn tại, hiển thị thông báo lỗi
                Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Nếu filePath không hợp lệ
            Toast.makeText(this, "Invalid file path", Toast.LENGTH_SHORT).show();
        }
    }
}
