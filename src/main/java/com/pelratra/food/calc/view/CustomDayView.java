/*
 * Renders calendar cells for the calendar library through IDayRenderer. drawDay stores the date
 * and state bits, sizes this view to the cell, moves the canvas to the cell's corner and calls
 * draw(), which reaches onDraw. The same view is laid out again for each cell, so mDate and mState
 * describe only the cell being drawn at that moment.
 */
package com.pelratra.food.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

/**
 * The habit calendar's day cell: the day number, a filled circle for the selected date, a ring for today and a dot
 * under dates that hold a record. Days of the neighbouring months are grey. One instance draws every cell.
 */
public class CustomDayView extends View implements IDayRenderer {
    private static final int ACCENT = Color.parseColor("#8C8CF4");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarDate mDate;
    private int mState;

    public CustomDayView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    public void drawDay(Canvas canvas, Rect cell, CalendarDate date, int state) {
        mDate = date;
        mState = state;
        // Layout must come before draw() so that getWidth and getHeight in onDraw match this cell.
        layout(0, 0, cell.width(), cell.height());
        canvas.save();
        canvas.translate(cell.left, cell.top);
        draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until drawDay has set a date.
        if (mDate == null) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        // Days of another month skip both the selected fill and the today ring, even when those
        // state bits are set.
        boolean other = (mState & OTHER_MONTH) != 0;
        int text = other ? Color.LTGRAY : Color.DKGRAY;
        if (!other && (mState & SELECTED) != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(ACCENT);
            canvas.drawCircle(cx, cy, r, mPaint);
            text = Color.WHITE;
        } else if (!other && (mState & TODAY) != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(r / 10);
            mPaint.setColor(ACCENT);
            canvas.drawCircle(cx, cy, r, mPaint);
            text = ACCENT;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(text);
        // Subtracting half of ascent plus descent centres the digits vertically on cy, because
        // ascent is negative.
        canvas.drawText(String.valueOf(mDate.getDay()), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        if ((mState & MARKED) != 0) {
            mPaint.setColor(text == Color.WHITE ? Color.WHITE : Color.parseColor("#029169"));
            // The record dot sits below the number: white on the selected fill, green otherwise.
            canvas.drawCircle(cx, cy + r * 0.65f, r / 10, mPaint);
        }
    }
}
