/*
 * Base for the app's screens. It gives them one loading dialog held in a field, short toasts, and
 * success and warning tips that close themselves. In onDestroy it cleans up that dialog and any
 * EventBus registration a subclass made. Subclasses supply the layout and init. onInitViews is the
 * hook that AdActivity calls again after its ad step.
 */
package com.pelratra.food.calc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratra.food.calc.entity.MessageEvent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views and calls init, then onInitViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just inflated. init and onInitViews can then use them.
        ButterKnife.bind(this);
        init();
        onInitViews();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void onInitViews() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Subscribers registered on EventBus receive the app's MessageEvent here.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    public void showLoading(String msg) {
        // Any dialog still showing is closed first, so at most one loading dialog exists and the
        // field never loses track of an open one.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a second hideLoading call, such as the one in onDestroy, does
            // nothing.
            loadingDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showWarningTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    private void showTip(View view, String msg, int iconType) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tip.show();
        // The tip closes itself 1500 ms later. The delay runs on the given view, not on the
        // activity.
        view.postDelayed(tip::dismiss, 1500);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Only subclasses that registered themselves are unregistered, so they need no onDestroy
        // of their own for this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
