package com.pelratra.food.calc.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelratra.food.calc.R;
import com.pelratra.food.calc.entity.CaloriesModel;

/**
 * Food or motion entries: name, calories and amount. item_heat is the plain row; item_calories is
 * the same row with an add icon (iv_img) for callers that register it as a child click.
 */
public class CaloriesAdapter extends BaseQuickAdapter<CaloriesModel, BaseViewHolder> {

    public CaloriesAdapter() {
        this(R.layout.item_heat);
    }

    public CaloriesAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CaloriesModel item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_calories, item.getCalories() + "千卡");
        holder.setText(R.id.tv_weight, item.getWeight());
    }
}
