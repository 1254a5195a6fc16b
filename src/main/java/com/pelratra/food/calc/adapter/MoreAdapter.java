/*
 * Article list whose rows show only the title in item_more. It starts with no data.
 */
package com.pelratra.food.calc.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelratra.food.calc.R;
import com.pelratra.food.calc.entity.DataModel;

/**
 * Article list rows, showing each article's title.
 */
public class MoreAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public MoreAdapter() {
        super(R.layout.item_more, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
