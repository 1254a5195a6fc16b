/*
 * Binds MoreArticleActivity's top bar, list and banner container by id and class, and clears them
 * in unbind. The lookup throws during binding if the layout lacks one of the ids or a view has
 * another class.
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

public class MoreArticleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it so a second call is rejected with IllegalStateException.
   */
  private MoreArticleActivity target;

  @UiThread
  public MoreArticleActivity_ViewBinding(MoreArticleActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // These ids match CollectActivity: recyclerView is found under R.id.list and topBar under
    // R.id.topBar in activity_article_more.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreArticleActivity target = this.target;
    // Throwing here keeps a repeated unbind from running the clearing steps below twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.bannerView = null;
  }
}
