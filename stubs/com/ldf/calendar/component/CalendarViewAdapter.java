// A stand-in for the ldf calendar library's CalendarViewAdapter (not the library): feeds a MonthPager three month
// pages that are reused in turn (page `position % 3` shows position), and holds what they share: today, the
// selected date, the marked dates and the day renderer.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    final OnSelectDateListener mListener;
    final IDayRenderer mDayRenderer;
    final CalendarDate mToday = new CalendarDate();
    CalendarDate mSelected = mToday;
    HashMap<String, String> mMarkData = new HashMap<>();
    private final ArrayList<Calendar> mPagers = new ArrayList<>();
    private OnCalendarTypeChanged mOnCalendarTypeChanged;

    /** type and weekArrayType have one value each here: month pages, weeks from Sunday. */
    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendarType type,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        mListener = listener;
        mDayRenderer = dayRenderer;
        for (int i = 0; i < 3; i++) mPagers.add(new Calendar(context, this));
    }

    /** Kept for a change of calendar type; this stand-in has only MONTH, so it is never called. */
    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        mOnCalendarTypeChanged = listener;
    }

    public ArrayList<Calendar> getPagers() {
        return mPagers;
    }

    /** Keys are "year-month-day" without zero padding; those dates are drawn marked. */
    public void setMarkData(HashMap<String, String> markData) {
        mMarkData = markData;
        for (Calendar page : mPagers) page.invalidate();
    }

    void select(CalendarDate date) {
        mSelected = date;
        for (Calendar page : mPagers) page.invalidate();
        mListener.onSelectDate(date);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar page = mPagers.get(position % mPagers.size());
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        page.setPosition(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Calendar page = (Calendar) object;
        if (page.mPosition == position) container.removeView(page); // else it already shows a newer position
    }
}
