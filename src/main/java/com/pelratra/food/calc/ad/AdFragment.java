package com.pelratra.food.calc.ad;

import com.pelratra.food.calc.base.BaseFragment;

/**
 * Pages that may show an ad before going on: showAd always ends in onLazyLoad.
 */
public abstract class AdFragment extends BaseFragment {

    public void showAd() {
        AdSdkManager.showVideoAd(requireActivity(), this::onLazyLoad);
    }

    protected void onLazyLoad() {
    }
}
