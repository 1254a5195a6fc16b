/*
 * Read-only holder: Gson sets the private fields by reflection and only getters exist. A key
 * absent from the JSON leaves 0 for the ints and null for the strings, the channel fields
 * included.
 */
package com.pelratra.food.calc.loginAndVip.model;

/**
 * The server's ad config reply (api/queryAdIdByPackage), parsed by Gson from a flat JSON object whose keys are
 * these field names. The channel fields (huawei ... three) hold a version name; see LauncherActivity.queryAdConfig.
 */
public class AdConfigModel {
    private int code;
    private int status;
    /**
     * These five ids match AdConfig's five id setters one for one.
     */
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String huawei;
    private String honor;
    private String oppo;
    private String vivo;
    private String xiaomi;
    private String baidu;
    private String tencent;
    private String three;
    /** 1 closes all ads. */
    private int closeAd;
    private int vacationNormal;
    private int adGeneralMode;
    /** 1 hides the splash ad. */
    private int isShowSplashAd;
    private String umengId;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getHonor() {
        return honor;
    }

    public String getOppo() {
        return oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getTencent() {
        return tencent;
    }

    public String getThree() {
        return three;
    }

    /**
     * Returns 0 when the key was missing, which leaves ads on, since only 1 closes them.
     */
    public int getCloseAd() {
        return closeAd;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    /**
     * Returns 0 when the key was missing, so the splash ad stays shown.
     */
    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public String getUmengId() {
        return umengId;
    }
}
