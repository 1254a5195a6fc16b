/*
 * Holds ad state as process-wide statics: on/off flags for all ads and the splash, a mode number
 * and the slot ids. Nothing here is saved to storage, so every value returns to its default in
 * each new process.
 */
package com.pelratra.food.calc.ad;

/**
 * Ad settings: the ids come from the remote config (LauncherActivity.queryAdConfig); all are empty by default.
 */
public class AdConfig {
    /**
     * AdSdkManager.showVideoAd reads this flag. While it is true, the video step is skipped and
     * its callback runs at once.
     */
    public static boolean adClosed = false;
    public static boolean showSplash = true;
    public static boolean queryRemoteConfig = true;
    public static int adMode = 0;

    private static String adAppId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    /**
     * Used as the code id of the full-screen video slot that AdSdkManager.showVideoAd builds.
     */
    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String id) {
        videoCodeId = id;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }
}
