/*
 * Shows the about page in a web view under the shared toolbar. At creation it checks the network
 * once and shows either the web view or the offline panel. The check is not repeated, so coming
 * back online does not load the page until the screen is created again.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.view.View;
import android.webkit.WebViewClient;

import app.binding.PolicyWebBinding;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

import base.BaseActivity;
import network.NetworkUtils;

/**
 * About page: the web page at R.string.about_url (a setting). Offline, lnNoInternet shows
 * instead of the web view.
 */
public class AboutScreenActivity extends BaseActivity<PolicyWebBinding> {

    @Override
    public PolicyWebBinding inflateBinding() {
        return PolicyWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        binding.toolbar.title.setText(R.string.about_title);
        binding.toolbar.back.setOnClickListener(v -> onBackPressed());
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.lnNoInternet.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            // A plain WebViewClient keeps link navigation inside this web view instead of handing
            // links to another app.
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.loadUrl(getString(R.string.about_url));
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.lnNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
