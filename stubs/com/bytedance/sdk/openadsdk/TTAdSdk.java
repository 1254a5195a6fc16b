// Stand-in for the ad SDK's entry class (com.bytedance.sdk.openadsdk): initialises at once; no ad is ever filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdManager adManager;

    public static void init(Context context, String appId, Callback callback) {
        adManager = new TTAdManager();
        callback.success();
    }

    public static boolean isSdkReady() {
        return adManager != null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
