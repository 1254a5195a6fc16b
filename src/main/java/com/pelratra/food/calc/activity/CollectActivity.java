/*
 * Lists the articles whose collect value is 1 and opens a tapped one in ArticleDetailActivity with
 * type 0, where its collect toggle is shown. The list is re-queried on every resume, so an article
 * un-collected in the detail screen is gone when the user returns.
 */
package com.pelratra.food.calc.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.ad.AdActivity;
import com.pelratra.food.calc.adapter.MoreAdapter;
import com.pelratra.food.calc.entity.DataModel;
import com.pelratra.food.calc.util.ArticleDataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CollectActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.bannerView) FrameLayout bannerView;
    private MoreAdapter adapter;

    private DataModel selectedModel;


    private void onBackClick(View view) {
        this.finish();
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        DataModel item = adapter.getItem(position);
        selectedModel = item;
        // Type 0 makes the detail screen show the collect button, so the article can be removed
        // from this list from there.
        ArticleDetailActivity.startWithType(mActivity, item, 0);
    }


    private void loadData() {
        // setNewInstance replaces the adapter's whole list; when no article is collected, the
        // empty view registered in init is shown instead.
        adapter.setNewInstance(ArticleDataUtil.getListByCollect(1));
    }

    @Override
    protected void init() {
        topBar.setTitle("我的收藏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> this.onBackClick(v));

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MoreAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> this.onItemClick(adapter, view, position));
        adapter.setEmptyView(R.layout.list_item_content_empty);

        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect2;
    }

    @Override
    protected void onResume() {
        // Reloading after super.onResume picks up collect changes made in ArticleDetailActivity.
        super.onResume();
        //重新加载列表
        loadData();
    }

}
