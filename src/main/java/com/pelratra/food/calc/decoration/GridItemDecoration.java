/*
 * Spaces RecyclerView items apart by one divider's size and paints that divider over the list.
 * getItemOffsets reserves room before every item except the first. For vertical orientation the
 * room is above the item and uses the divider's intrinsic height; for horizontal it is to the left
 * and uses the intrinsic width. onDrawOver then paints, for each laid-out child, a vertical strip
 * at its left edge and a horizontal strip above it, whatever the orientation. Both methods do
 * nothing when the divider is null.
 */
package com.pelratra.food.calc.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局分隔线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Compared against LinearLayoutManager.VERTICAL and HORIZONTAL; any other value reserves no
     * space, but onDrawOver still paints both strips.
     */
    private int orientation; // 0 horizontal 1 vertical

    public GridItemDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        // 头部不绘制
        int position = parent.getChildLayoutPosition(view);
        // Position 0 gets no offset, and so does NO_POSITION (-1) for a view that is no longer
        // bound.
        if (position < 1) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        int childCount = parent.getChildCount();
        int parentWidth = parent.getWidth();
        int left, top, width, bottom;
        for (int i = 0; i < childCount; i++) {
            // 每一个分隔线分为left，top，right，bottom
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 横向的左边界
            left = parent.getPaddingLeft() + view.getPaddingLeft();
            // 横向的上边界
            top = view.getTop() - params.topMargin - divider.getIntrinsicHeight();
            // 竖向的上边界
            bottom = view.getTop() + params.topMargin;
            // 竖向的右边界
            width = view.getLeft() - params.leftMargin;
            // 竖向的x坐标
            int colX = width - divider.getIntrinsicWidth();

            // The vertical strip covers the child's height plus its top and bottom margins, and
            // ends at the child's left edge minus its left margin.
            divider.setBounds(colX, bottom, width, view.getBottom() + params.bottomMargin);
            divider.draw(c);
            // 横向分隔线
            divider.setBounds(left, top, parentWidth, view.getTop() - params.topMargin);
            divider.draw(c);
        }
    }
}
