package com.pelratra.food.calc.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelratra.food.calc.R;

/**
 * Category names in one row. Exactly one of them is checked (the first at start); the checked one is
 * drawn selected, in purple on white.
 */
public class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int mCheckPosition = 0;

    public CategoryAdapter() {
        super(R.layout.item_category, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        boolean checked = holder.getLayoutPosition() == mCheckPosition;
        TextView category = holder.getView(R.id.tv_category);
        category.setText(item);
        category.setSelected(checked);
        category.setTextColor(Color.parseColor(checked ? "#8C8CF4" : "#969696"));
        category.setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
    }

    /**
     * Checks the item at position and redraws the old and the new row. Returns false when it was
     * already checked.
     */
    public boolean updateCheckPosition(int position) {
        if (position == mCheckPosition) return false;
        int old = mCheckPosition;
        mCheckPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    public String getCheckItem() {
        return getItem(mCheckPosition);
    }
}
