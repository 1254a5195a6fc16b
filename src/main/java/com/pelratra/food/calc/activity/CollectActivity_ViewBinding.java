/*
 * Wires CollectActivity's top bar, list and banner container from the inflated layout by id and
 * class, and nulls them in unbind. A missing id or a mismatched view class makes the lookup throw
 * while binding, before init can use the fields.
 */
package com.pelratra.food.calc.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratra.food.calc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the bindings as already cleared.
   */
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // The field name recyclerView differs from the view id R.id.list, so renaming either side must
    // keep this lookup in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than touching the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.bannerView = null;
  }
}
