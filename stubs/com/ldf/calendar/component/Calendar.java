// A stand-in for the ldf calendar library's month page (not the library): a 6x7 grid of days from the Sunday on or
// before the 1st, each cell drawn by the adapter's day renderer. Tapping a day of the month selects it; tapping a
// day of the previous/next month reports onSelectOtherMonth(-1/+1).
package com.ldf.calendar.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;

import java.util.GregorianCalendar;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SUNDAY;
import static java.util.Calendar.YEAR;

@SuppressLint("ViewConstructor")
public class Calendar extends View {
    private final CalendarViewAdapter mAdapter;
    private final Rect mCell = new Rect();
    int mPosition;
    private CalendarDate mSeedDate;

    Calendar(Context context, CalendarViewAdapter adapter) {
        super(context);
        mAdapter = adapter;
    }

    /** Shows the month position - CURRENT_DAY_INDEX months from today; its seed is today's day there (or its last). */
    void setPosition(int position) {
        mPosition = position;
        CalendarDate t = mAdapter.mToday;
        GregorianCalendar c = new GregorianCalendar(t.getYear(), t.getMonth() - 1, 1);
        c.add(MONTH, position - MonthPager.CURRENT_DAY_INDEX);
        mSeedDate = new CalendarDate(c.get(YEAR), c.get(MONTH) + 1, Math.min(t.getDay(), c.getActualMaximum(DAY_OF_MONTH)));
        invalidate();
    }

    public CalendarDate getSeedDate() {
        return mSeedDate;
    }

    private CalendarDate dateAt(int index) {
        GregorianCalendar c = new GregorianCalendar(mSeedDate.getYear(), mSeedDate.getMonth() - 1, 1);
        c.add(DAY_OF_MONTH, index - (c.get(DAY_OF_WEEK) - SUNDAY));
        return new CalendarDate(c.get(YEAR), c.get(MONTH) + 1, c.get(DAY_OF_MONTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSeedDate == null) return;
        for (int i = 0; i < 42; i++) {
            CalendarDate d = dateAt(i);
            String key = d.toString();
            int state = (d.getMonth() != mSeedDate.getMonth() ? IDayRenderer.OTHER_MONTH : 0)
                    | (key.equals(mAdapter.mSelected.toString()) ? IDayRenderer.SELECTED : 0)
                    | (key.equals(mAdapter.mToday.toString()) ? IDayRenderer.TODAY : 0)
                    | (mAdapter.mMarkData.containsKey(key) ? IDayRenderer.MARKED : 0);
            int col = i % 7, row = i / 7;
            mCell.set(col * getWidth() / 7, row * getHeight() / 6, (col + 1) * getWidth() / 7, (row + 1) * getHeight() / 6);
            mAdapter.mDayRenderer.drawDay(canvas, mCell, d, state);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the library's month page, which counts a tap only when the finger moved less than
        // the touch slop between down and up and uses the down position, this stub takes every
        // ACTION_UP as a tap at the point of lifting, so a drag that ends inside the grid also
        // selects a day.
        if (event.getAction() == MotionEvent.ACTION_UP && mSeedDate != null && getWidth() > 0 && getHeight() > 0) {
            int col = Math.max(0, Math.min(6, (int) (event.getX() * 7 / getWidth())));
            int row = Math.max(0, Math.min(5, (int) (event.getY() * 6 / getHeight())));
            CalendarDate d = dateAt(row * 7 + col);
            int offset = d.getYear() * 12 + d.getMonth() - (mSeedDate.getYear() * 12 + mSeedDate.getMonth());
            if (offset == 0) {
                mAdapter.select(d);
            } else {
                mAdapter.mListener.onSelectOtherMonth(offset);
            }
        }
        return true;
    }
}
