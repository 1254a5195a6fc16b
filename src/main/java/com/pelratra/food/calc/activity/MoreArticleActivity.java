/*
 * Lists the articles of one category, chosen by the intent's "type" from 0 to 3, and opens a
 * tapped one in ArticleDetailActivity with its collect toggle. ArticleDataUtil reads the list on a
 * worker thread, and the result is posted back to the adapter on start and on every resume. The
 * first three rows open at once; later rows first go through showAd. In that case the article
 * opens from the onAdFinished override, with selectedModel carrying the choice across.
 */
package com.pelratra.food.calc.activity;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class MoreArticleActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.bannerView) FrameLayout bannerView;

    private MoreAdapter adapter;
    private List<DataModel> list = new ArrayList<>();

    private String category;

    /**
     * The article waiting for onAdFinished; it is cleared after opening, so a repeated callback
     * starts nothing.
     */
    private DataModel selectedModel;

    private void openSelectedArticle() {
        // With nothing selected, for example on a second onAdFinished, nothing is opened.
        if (selectedModel == null)
            return;
        ArticleDetailActivity.startWithType(mActivity, selectedModel, 0);
        selectedModel = null;
    }


    private void onBackClick(View view) {
        this.finish();
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedModel = adapter.getItem(position);
        // Positions 0, 1 and 2 call onAdFinished directly; position 3 and beyond wait for the ad
        // flow.
        if (position < 3) {
            //前三项直接打开文章
            onAdFinished();
        } else {
            showAd();
        }
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting to topBar runs the opening on the main thread after the ad callback has
        // returned.
        topBar.post(() -> openSelectedArticle());
    }

    private void showList(List articleList) {
        adapter.setNewInstance(articleList);
    }

    private void loadArticles() {
        // Runs on the worker thread; only the adapter update is posted back to the UI.
        List articles = ArticleDataUtil.getListByCategory(category);
        topBar.post(() -> showList(articles));
    }

    private void startLoadThread() {
        new Thread(() -> loadArticles()).start();
    }

    private void refreshData() {
        // init calls this before creating the adapter; because the thread start is posted,
        // showList can only run after init has set the adapter.
        topBar.post(() -> startLoadThread());
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> this.onBackClick(v));

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        int type = getIntent().getIntExtra("type", -1);
        // An unknown type, including the default -1, matches no case and leaves category null and
        // the title unset.
        switch (type) {
            case 0:
                topBar.setTitle("减脂早餐");
                category = "早餐";
                break;
            case 1:
                topBar.setTitle("减脂午餐");
                category = "午餐";
                break;
            case 2:
                topBar.setTitle("减脂晚餐");
                category = "减肥";
                break;
            case 3:
                topBar.setTitle("增肌食谱");
                category  = "主菜";
                break;
        }
        refreshData();

        adapter = new MoreAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> this.onItemClick(adapter, view, position));
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreArticleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_more;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新加载列表
        refreshData();
    }

}
