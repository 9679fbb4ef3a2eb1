package com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds;

/** One ad placement from the ad server: its name (e.g. "native_home") and the ad unit id. */
public class AdsModel {
    private String name;
    private String ads_id;

    public String getName() {
        return name;
    }

    public String getAds_id() {
        return ads_id;
    }
}
