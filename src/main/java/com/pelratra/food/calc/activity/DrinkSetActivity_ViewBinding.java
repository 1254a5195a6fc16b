/*
 * Assigns DrinkSetActivity's six bound fields from the inflated layout and clears all of them in
 * unbind. Five lookups also check the view's class; bgSet is found with findRequiredView because
 * its field is a plain View. Any missing id throws while binding.
 */
package com.pelratra.food.calc.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratra.food.calc.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DrinkSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  private DrinkSetActivity target;

  @UiThread
  public DrinkSetActivity_ViewBinding(DrinkSetActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.qtvSet = Utils.findRequiredViewAsType(source, R.id.qtvSet, "field 'qtvSet'", QMUIAlphaTextView.class);
    target.bgSet = Utils.findRequiredView(source, R.id.bgSet, "field 'bgSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above.
    this.target = null;

    target.topBar = null;
    target.bannerView = null;
    target.tvWater = null;
    target.tvLast = null;
    target.qtvSet = null;
    target.bgSet = null;
  }
}
