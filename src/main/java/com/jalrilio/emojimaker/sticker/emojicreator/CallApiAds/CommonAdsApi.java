/*
 * Holds the ad unit ids for each placement of the app, one public static list per placement,
 * shared by every screen in the process. All lists start empty. Screens check a list before asking
 * for an ad: the text editor, for example, shows its banner only when listIDAdsBanner_create_text
 * has entries.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad unit ids per placement, filled by the splash from the ad server's answer. An empty list means
 * the placement shows no ad.
 */
public class CommonAdsApi {
    /**
     * These are plain static fields, so they last only as long as the process: after a restart
     * every list is empty again until it is filled once more.
     */
    public static List<String> listIDAdsOSplash = new ArrayList<>();
    public static List<String> listIDAdsBSplash = new ArrayList<>();
    public static List<String> listIDAds_inter_splash = new ArrayList<>();
    public static List<String> listIDAdsNative_Lang = new ArrayList<>();
    public static List<String> listIDAdsNative_Intro = new ArrayList<>();
    public static List<String> listIDAdsInter_Intro = new ArrayList<>();
    public static List<String> listIDAdsNative_Permission = new ArrayList<>();
    public static List<String> listIDAdsBanner_create_emoji = new ArrayList<>();
    public static List<String> listIDAdsBanner_mix_emoji = new ArrayList<>();
    public static List<String> listIDAdsBanner_create_text = new ArrayList<>();
    public static List<String> listIDAdsCollapse_Banner = new ArrayList<>();
    public static List<String> listIDAdsBanner_all = new ArrayList<>();
    public static List<String> listIDAdsNative_home = new ArrayList<>();
    public static List<String> listIDAdsInter_export_create_emoji = new ArrayList<>();
    public static List<String> listIDAdsInter_export_mix_emoji = new ArrayList<>();
    public static List<String> listIDAdsInter_export_create_text = new ArrayList<>();
    public static List<String> listIDAdsInter_home_create_mix = new ArrayList<>();
    public static List<String> listIDAdsInterRewarded_edit = new ArrayList<>();
    public static List<String> listIDAdsNative_result_create_emoji = new ArrayList<>();
    public static List<String> listIDAdsNative_result_mix_emoji = new ArrayList<>();
    public static List<String> listIDAdsNative_result_create_text = new ArrayList<>();
    public static List<String> listIDAdsNative_my_creation = new ArrayList<>();
    public static List<String> listIDAdsInter_my_creation = new ArrayList<>();
    public static List<String> listIDAdsNative_view = new ArrayList<>();
    public static List<String> listIDAdsResume_welcome_back = new ArrayList<>();
    public static List<String> listDriveID = new ArrayList<>();
    public static List<String> inter_permission = new ArrayList<>();
    public static List<String> native_edit_back = new ArrayList<>();
    public static List<String> rewarded_edit_2 = new ArrayList<>();
    public static List<String> inter_all = new ArrayList<>();
}
