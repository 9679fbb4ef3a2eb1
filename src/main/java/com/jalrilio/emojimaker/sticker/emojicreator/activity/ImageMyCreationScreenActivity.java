/*
 * Loads the picture at the file path passed in the intent into the image view, then waits for the
 * share or delete buttons. Share wraps the file in a FileProvider content URI and hands it to a
 * system chooser with read access granted. Delete finds the picture's MediaStore row by path
 * through getMediaId; when removing that row needs the user's consent, the row's URI waits in
 * pendingDelete until the consent screen returns to onDeleteConsent. Every completed delete ends
 * in deleted(). A native ad fills nativeLang only when network, ad ids, the config flag and
 * consent all allow it.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.ActivityShareImageResultBinding;

import com.ads.sapp.admob.AdsManager;
import com.ads.sapp.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.io.File;

import app.emoji.util.AnalyticsHelper;
import base.BaseActivity;
import callback.NativeAdCallback;
import config.AdsConfig;
import consent.ConsentHelper;
import network.NetworkUtils;

/**
 * One saved picture of My creation, named by its path in the extra "uri": share it, or delete it
 * (its MediaStore row and file) and return to the list with RESULT_OK.
 */
public class ImageMyCreationScreenActivity extends BaseActivity<ActivityShareImageResultBinding> {
    /**
     * Set in setupViews from the "uri" extra; both button handlers read it.
     */
    String path;
    /**
     * Content URI of the row waiting for the user's consent, set only when the direct delete threw
     * RecoverableSecurityException.
     */
    Uri pendingDelete;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onShareResult);

    /** The system's consent screen, when the picture's row belongs to another app. */
    ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
            this::onDeleteConsent);

    /** The MediaStore id of the picture saved at path, or null when it has no row. */
    @Nullable
    public static Long getMediaId(String path, Context context) {
        // Matches the DATA column, which holds the file's absolute path, exactly;
        // try-with-resources closes the cursor on both returns.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is used; any further rows with the same path are
                // ignored.
                return cursor.getLong(0);
            }
        }
        return null;
    }

    @Override
    public ActivityShareImageResultBinding inflateBinding() {
        return ActivityShareImageResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        path = getIntent().getStringExtra("uri");
        binding.toolbar.title.setText(R.string.my_creation);
        if (path != null) {
            // Glide loads and decodes the file off the main thread; nothing is loaded when no path
            // came in.
            Glide.with(this).load(new File(path)).into(binding.image);
        }
        binding.toolbar.back.setOnClickListener(v -> onBackPressed());
        binding.btnShare.setOnClickListener(this::onShareClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        loadNativeAd();
    }

    private void onShareClick(View view) {
        AnalyticsHelper.logEvent(this, "my_creation_view_share_click");
        File file = new File(path);
        if (!file.exists()) return;
        // Turns off AppOpenManager's resume handling for this activity before the user leaves for
        // the chooser.
        AppOpenManager.getInstance().disableAppResumeWithActivity(ImageMyCreationScreenActivity.class);
        // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
        // covers the file's directory.
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_emoji_) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // Lets the receiving app read the content URI without holding a storage permission of its
        // own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareLauncher.launch(Intent.createChooser(shareIntent, "Where to Share?"));
    }

    private void onShareResult(ActivityResult result) {
    }

    /**
     * As FragmentMyCreation.deleteMediaFile: the row found by its path is deleted (MediaStore
     * removes the file with it); without a row the file is deleted directly.
     */
    private void onDeleteClick(View view) {
        AnalyticsHelper.logEvent(this, "my_creation_view_delete_click");
        // Null means no MediaStore row matches the path exactly, so only the file itself can be
        // removed.
        Long id = getMediaId(path, this);
        if (id == null) {
            new File(path).delete();
            deleted();
            return;
        }
        Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        try {
            // From Android 10, deleting a row owned by another app throws
            // RecoverableSecurityException instead of deleting it.
            getContentResolver().delete(deleteUri, null, null);
            deleted();
        } catch (RecoverableSecurityException e) {
            pendingDelete = deleteUri;
            // The exception carries the system's consent intent; its result arrives in
            // onDeleteConsent with pendingDelete already set.
            deleteLauncher.launch(new IntentSenderRequest.Builder(e.getUserAction().getActionIntent().getIntentSender()).build());
        }
    }

    private void onDeleteConsent(ActivityResult result) {
        // A cancelled consent, or any other result code, leaves the picture and this screen as
        // they were.
        if (result.getResultCode() == RESULT_OK && pendingDelete != null) {
            getContentResolver().delete(pendingDelete, null, null);
            deleted();
        }
    }

    private void deleted() {
        // The list screen reloads on this action; RESULT_OK also tells a caller that started this
        // screen for a result.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("load_my_creation"));
        setResult(RESULT_OK);
        finish();
    }

    private void loadNativeAd() {
        // All four conditions must hold; otherwise both ad containers are hidden so no empty space
        // is left.
        if (NetworkUtils.isNetworkAvailable(this) && CommonAdsApi.listIDAdsNative_view.size() != 0 && AdsConfig.nativeView && ConsentHelper.getInstance().canRequestAds(this)) {
            AdsManager.getInstance().loadNativeAd(this, CommonAdsApi.listIDAdsNative_view, new NativeAdCallback() {
                @Override
                public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                    // A failed load clears the container but leaves it visible.
                    binding.nativeLang.removeAllViews();
                }

                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(ImageMyCreationScreenActivity.this).inflate(R.layout.layout_native_my_creation, null);
                    // Cleared first so a second load cannot stack two ad views.
                    binding.nativeLang.removeAllViews();
                    binding.nativeLang.addView(adView);
                    AdsManager.getInstance().populateNativeAdView(nativeAd, adView);
                    ConsentHelper.showConsentTag(adView, "OT");
                }
            });
        } else {
            binding.nativeLang.setVisibility(View.GONE);
            binding.frAdsMain.setVisibility(View.GONE);
        }
    }
}
