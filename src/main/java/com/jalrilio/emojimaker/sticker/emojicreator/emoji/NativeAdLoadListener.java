/*
 * Shows a loaded native ad inside the given RelativeLayout, or hides that layout when loading
 * fails. Each callback switches to the UI thread with runOnUiThread before touching views.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.sapp.admob.AdsManager;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import callback.NativeAdCallback;

import consent.ConsentHelper;

class NativeAdLoadListener extends NativeAdCallback {

    final EmojiActivity activity;
    final RelativeLayout layout;

    NativeAdLoadListener(EmojiActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    private static void hideLayout(RelativeLayout layout) {
        // GONE, so the empty ad slot takes up no space on screen.
        layout.setVisibility(View.GONE);
    }

    private void showNativeAd(RelativeLayout layout, NativeAd nativeAd) {
        // Inflated without a parent; clearing the layout first makes a later load replace the old
        // ad instead of stacking beside it.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.layout_native_intro, null);
        layout.removeAllViews();
        layout.addView(nativeAdView);

        // The view is attached before AdsManager fills it from the ad and the consent tag is
        // added.
        AdsManager.getInstance().populateNativeAdView(nativeAd, nativeAdView);
        ConsentHelper.showConsentTag(nativeAdView, "OT");
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        activity.runOnUiThread(() -> showNativeAd(layout, nativeAd));
    }

    @Override
    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
        activity.runOnUiThread(() -> hideLayout(layout));
    }
}
