// A stand-in for the ldf calendar library's CalendarDate (not the library): a day, month 1-12.
package com.ldf.calendar.model;

import java.util.Calendar;

public class CalendarDate {
    private final int mYear;
    private final int mMonth;
    private final int mDay;

    /** Today. */
    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getYear() { return mYear; }

    public int getMonth() { return mMonth; }

    public int getDay() { return mDay; }

    /** "year-month-day" without zero padding, the form of the mark keys. */
    @Override
    public String toString() {
        return mYear + "-" + mMonth + "-" + mDay;
    }
}
