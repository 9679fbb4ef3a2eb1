/*
 * A blocking screen shown while offline. It closes itself without a transition as soon as a resume
 * or a retry tap finds the network available; otherwise the retry button opens the system Wi-Fi
 * settings.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import base.BaseActivity;

import com.ads.sapp.admob.AppOpenManager;

import app.binding.NoInternetBinding;

import network.NetworkUtils;

public class NoInternetActivity extends BaseActivity<NoInternetBinding> {


    @Override
    public void setupViews() {
        binding.tvRetry.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public NoInternetBinding inflateBinding() {
        return NoInternetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void handleResume() {
        AppOpenManager.getInstance().enableAppResumeWithActivity(NoInternetActivity.class);

        // Checking here closes the screen on its own when the user comes back from Wi-Fi settings
        // connected.
        if (NetworkUtils.isNetworkAvailable(this)) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void initData() {
    }

    private void onRetryClicked(View v) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }


    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
