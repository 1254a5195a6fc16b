/*
 * Opens MoreArticleActivity from each of four recipe entries, passing that entry's index as the
 * article type.
 */
package com.pelratra.food.calc.fragment;

import android.view.View;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.activity.MoreArticleActivity;
import com.pelratra.food.calc.base.BaseFragment;

/**
 * 食谱: the four recipe lists.
 */
public class ArticleFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initView() {
        int[] ids = {R.id.tv_breakfast, R.id.tv_lunch, R.id.tv_dinner, R.id.tv_muscle};
        for (int type = 0; type < ids.length; type++) {
            // The lambda can capture only an effectively final local, so the loop index is copied.
            // The type 0 to 3 follows the order of ids.
            int articleType = type;
            View entry = requireView().findViewById(ids[type]);
            entry.setOnClickListener(v -> MoreArticleActivity.start(mContext, articleType));
        }
    }
}
