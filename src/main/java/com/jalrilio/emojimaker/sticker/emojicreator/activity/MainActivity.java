/*
 * Hosts the three bottom-bar tabs in one fragment container, nav_view, swapping in a new fragment
 * each time the tab changes. setupViews wires the tab taps, shows or hides the banner, then opens
 * the starting tab. In this class, showTab is the only code that changes currentTab and the bottom
 * bar's selected state, so the two stay in step.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.BottomNavBinding;
import app.binding.MainBinding;
import app.emoji.util.LocaleHelper;

import com.ads.sapp.admob.AdsManager;
import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentHome;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentMyCreation;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentSetting;

import base.BaseActivity;
import config.AdsConfig;
import network.NetworkUtils;

/**
 * Main screen: Home, My creation and Settings in nav_view, switched by the bottom bar. Opened with
 * the extra what_sapp (from a result screen's WhatsApp button) it starts on My creation.
 */
public class MainActivity extends BaseActivity<MainBinding> {
    /**
     * Only the presence of this key is checked, not its value.
     */
    static final String EXTRA_WHAT_SAPP = "what_sapp";
    static final int TAB_HOME = 0;
    static final int TAB_MY_CREATION = 1;
    static final int TAB_SETTING = 2;

    /**
     * -1 matches no tab, so the first showTab call from setupViews goes ahead.
     */
    int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before the layout is inflated, so a language chosen in Settings shows here.
        LocaleHelper.applySavedLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public MainBinding inflateBinding() {
        return MainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        BottomNavBinding nav = binding.bottomNav;
        nav.relayHome.setOnClickListener(v -> showTab(TAB_HOME));
        nav.relayMyCreation.setOnClickListener(v -> showTab(TAB_MY_CREATION));
        nav.relaySetting.setOnClickListener(v -> showTab(TAB_SETTING));

        // The banner needs network, at least one banner id and the config flag; otherwise its row
        // is hidden.
        if (NetworkUtils.isNetworkAvailable(this) && !CommonAdsApi.listIDAdsBanner_all.isEmpty() && AdsConfig.bannerAll) {
            binding.rlBanner.setVisibility(View.VISIBLE);
            AdsManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner_all);
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }

        showTab(getIntent().hasExtra(EXTRA_WHAT_SAPP) ? TAB_MY_CREATION : TAB_HOME);
    }

    /** Shows the tab's fragment (a tap on the current tab keeps it) and marks its bottom item. */
    public void showTab(int tab) {
        // Without this check, a repeat tap would replace the fragment with a fresh instance.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        Fragment fragment;
        if (tab == TAB_MY_CREATION) {
            fragment = new FragmentMyCreation();
        } else if (tab == TAB_SETTING) {
            fragment = new FragmentSetting();
        } else {
            // Any value other than 1 or 2 lands here: showTab(5) shows Home, stores 5 in
            // currentTab and leaves all three dots invisible.
            fragment = new FragmentHome();
        }
        // replace drops the previous fragment, so each switch builds the tab from scratch; commit
        // is asynchronous, so the new fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_view, fragment).commit();

        BottomNavBinding nav = binding.bottomNav;
        // INVISIBLE rather than GONE keeps each dot's space, so the bar items do not shift.
        nav.dotHome.setVisibility(tab == TAB_HOME ? View.VISIBLE : View.INVISIBLE);
        nav.dotMyCreation.setVisibility(tab == TAB_MY_CREATION ? View.VISIBLE : View.INVISIBLE);
        nav.dotSetting.setVisibility(tab == TAB_SETTING ? View.VISIBLE : View.INVISIBLE);
        nav.homeIcon.setSelected(tab == TAB_HOME);
        nav.myCreationIcon.setSelected(tab == TAB_MY_CREATION);
        nav.settingIcon.setSelected(tab == TAB_SETTING);
        nav.tvHome.setSelected(tab == TAB_HOME);
        nav.tvMyCreation.setSelected(tab == TAB_MY_CREATION);
        nav.tvSetting.setSelected(tab == TAB_SETTING);
    }
}
