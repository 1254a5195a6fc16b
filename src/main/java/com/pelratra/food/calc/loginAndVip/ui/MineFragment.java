/*
 * Wires two rows of its layout to start CollectActivity and AboutUsActivity with plain explicit
 * Intents that carry no extras.
 */
package com.pelratra.food.calc.loginAndVip.ui;

import android.content.Intent;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.activity.AboutUsActivity;
import com.pelratra.food.calc.activity.CollectActivity;
import com.pelratra.food.calc.base.BaseFragment;

/**
 * 我的: collections and about.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // requireView is valid here, because initView runs from onViewCreated.
        requireView().findViewById(R.id.tv_collect).setOnClickListener(v ->
                startActivity(new Intent(mContext, CollectActivity.class)));
        requireView().findViewById(R.id.tv_about).setOnClickListener(v ->
                startActivity(new Intent(mContext, AboutUsActivity.class)));
    }
}
