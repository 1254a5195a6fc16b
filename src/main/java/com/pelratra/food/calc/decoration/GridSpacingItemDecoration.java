/*
 * Spaces a grid whose first headerCount adapter positions are headers. Those positions, and any
 * that come out negative, get zero offsets; the rest take their column from the position after the
 * headers modulo spanCount. With includeEdge the outer edges also get spacing, the first row gets
 * verticalSpacing on top and every item gets spacing below. Without it only inner gaps are set,
 * and rows after the first get verticalSpacing on top.
 */
package com.pelratra.food.calc.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距均匀
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int verticalSpacing;
    private int spacing;
    private boolean includeEdge;
    /**
     * Subtracted from every adapter position before the column and row checks.
     */
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view)-headerCount; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, column 0 gets 30 and 10, column 1 gets 20 and
                // 20, and column 2 gets 10 and 30, so edges and inner gaps all come to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The same numbers give 0 and 20, 10 and 10, and 20 and 0, leaving the outer edges
                // bare with 30 between neighbours.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = verticalSpacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
