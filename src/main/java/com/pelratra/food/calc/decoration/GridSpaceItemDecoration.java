/*
 * Spaces a grid without headers. The column is the adapter position modulo spanCount, horizontal
 * insets are slices of totalSpacing that leave the outer edges bare, and every row after the first
 * gets verticalSpacing on top.
 */
package com.pelratra.food.calc.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 间隔均匀
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 列数
     */
    private int spanCount;
    /**
     * 纵向间隔
     */
    private int verticalSpacing;
    /**
     * 总间隔
     */
    private int totalSpacing;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int totalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.totalSpacing = totalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // 第几列
        int column = position % spanCount;

        // With spanCount 3 and totalSpacing 30, column 0 gets 0 and 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Neighbours end up 30 apart and each item gives up 20.
        outRect.left = column * totalSpacing / spanCount;
        outRect.right = totalSpacing - (column + 1) * totalSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
