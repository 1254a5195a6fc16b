// A stand-in for the ldf calendar library's day renderer (not the library): the app's day cell draws each day.
package com.ldf.calendar.interf;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.ldf.calendar.model.CalendarDate;

public interface IDayRenderer {
    int OTHER_MONTH = 1;
    int SELECTED = 2;
    int TODAY = 4;
    int MARKED = 8;

    /** Draws the cell of [date] into [cell] of the month page; [state] holds the flags above. */
    void drawDay(Canvas canvas, Rect cell, CalendarDate date, int state);
}
