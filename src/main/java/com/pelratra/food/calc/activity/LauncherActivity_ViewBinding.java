package com.pelratra.food.calc.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratra.food.calc.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    // activity_launcher must contain splash_container, because showSplashAd adds the splash view
    // into it.
    target.mSplashContainer = Utils.c(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

}
