package com.pelratra.food.calc.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratra.food.calc.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DrinkSetActivity_ViewBinding implements Unbinder {
  @UiThread
  public DrinkSetActivity_ViewBinding(DrinkSetActivity target, View source) {
    target.topBar = Utils.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.tvWater = Utils.c(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    target.tvLast = Utils.c(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.qtvSet = Utils.c(source, R.id.qtvSet, "field 'qtvSet'", QMUIAlphaTextView.class);
    // bgSet is bound as a plain View through findRequiredView, so any view type with id bgSet
    // works. It is the click target that opens the water dialog.
    target.bgSet = Utils.findRequiredView(source, R.id.bgSet, "field 'bgSet'");
  }

}
