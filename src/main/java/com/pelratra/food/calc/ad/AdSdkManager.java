package com.pelratra.food.calc.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelratra.food.calc.App;

/**
 * Starts the ad SDK with the configured app id and shows full-screen video ads.
 */
public class AdSdkManager {

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getInstance(), AdConfig.getAdAppId(), callback);
    }

    public static boolean isReady() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Runs onFinished once the ad step is over: at once when ads are closed or the SDK is not ready, otherwise
     * (on the main thread) after the video ad's load ends.
     */
    public static void showVideoAd(Activity activity, Runnable onFinished) {
        if (AdConfig.adClosed || !isReady()) {
            onFinished.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onFinished.run();
            }

            @Override
            public void onFullScreenVideoCached() {
                onFinished.run();
            }
        });
    }
}
