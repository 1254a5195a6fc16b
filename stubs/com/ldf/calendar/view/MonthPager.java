// A stand-in for the ldf calendar library's MonthPager (not the library): a ViewPager of month pages, page
// CURRENT_DAY_INDEX showing this month.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MonthPager extends ViewPager {
    public static final int CURRENT_DAY_INDEX = 1000;
    private int mViewHeight;

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pager's height in pixels (a ViewPager does not wrap its pages). */
    public void setViewHeight(int height) {
        mViewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mViewHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }
}
