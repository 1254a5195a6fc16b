package com.pelratra.food.calc.ad;

import com.pelratra.food.calc.base.BaseActivity;

/**
 * Screens that may show an ad before going on: showAd always ends in onAdFinished.
 */
public abstract class AdActivity extends BaseActivity {
    public static long lastAdShowTime = 0L;
    public static long lastAdClickTime = 0L;

    public void showAd() {
        AdSdkManager.showVideoAd(this, this::onAdFinished);
    }

    /**
     * Runs once the ad step is over, shown or not, and refreshes the screen's views.
     */
    protected void onAdFinished() {
        onInitViews();
    }
}
