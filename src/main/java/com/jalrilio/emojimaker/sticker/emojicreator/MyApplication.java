package com.jalrilio.emojimaker.sticker.emojicreator;

import android.app.Application;

/** The app's Application: keeps itself reachable for the settings that static code reads. */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Starts the ad SDK once consent allows ad requests. The ad stand-ins need no start, so there
     * is nothing to do here.
     */
    public void initAds() {
    }

    /** The ad server's base URL, the setting ads_api_base_url. */
    public static String getAdsApiBaseUrl() {
        return instance.getString(R.string.ads_api_base_url);
    }
}
