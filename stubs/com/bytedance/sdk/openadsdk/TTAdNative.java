// Stand-in for the ad SDK's ad loader: every load fails with "no ad fill", reported on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    static final int NO_FILL = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoCached();
    }

    /**
     * Fails at once without any request, unlike the real SDK, which asks its server for an ad;
     * timeout is ignored.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        CSJAdError error = new CSJAdError(NO_FILL, "no ad fill for " + adSlot.codeId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashLoadFail(error));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no ad fill for " + adSlot.codeId));
    }
}
