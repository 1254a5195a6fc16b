package com.pelratra.food.calc.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratra.food.calc.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreArticleActivity_ViewBinding implements Unbinder {
  @UiThread
  public MoreArticleActivity_ViewBinding(MoreArticleActivity target, View source) {
    target.topBar = Utils.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // These ids match CollectActivity: list1 is found under R.id.list and topBar under R.id.topBar
    // in activity_article_more.
    target.list1 = Utils.c(source, R.id.list, "field 'list1'", RecyclerView.class);
    target.bannerView = Utils.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

}
