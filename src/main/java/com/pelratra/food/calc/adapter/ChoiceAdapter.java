/*
 * Binds each habit card's image, title and count into an item_choice row, using the list passed to
 * the constructor.
 */
package com.pelratra.food.calc.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelratra.food.calc.R;
import com.pelratra.food.calc.entity.HabitTypeModel;

import java.util.List;

/**
 * Health habit cards. imgName is a full resource name ("package:type/name"), looked up on each bind.
 */
public class ChoiceAdapter extends BaseQuickAdapter<HabitTypeModel, BaseViewHolder> {

    public ChoiceAdapter(List<HabitTypeModel> list) {
        super(R.layout.item_choice, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HabitTypeModel item) {
        // getIdentifier is called with a null type and a null package, so only a full name
        // resolves. An unknown name gives 0.
        holder.setImageResource(R.id.iv_img, getContext().getResources().getIdentifier(item.getImgName(), null, null));
        holder.setText(R.id.tv_title, item.getTitle());
        // count is a String, so the text form of setText is used, not the resource-id overload.
        holder.setText(R.id.tv_count, item.getCount());
    }
}
