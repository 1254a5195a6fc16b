// A stand-in for MPAndroidChart's BarChart (not the library): a plain View that draws the grouped bars, the x labels,
// the left axis and the legend from its data with Canvas. No zoom, touch or animation; the right axis and the
// description are switches only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() { return mData; }

    /**
     * Only stores the data and redraws, unlike MPAndroidChart, whose setData also recomputes value
     * ranges and sets a default formatter; this stub reads the ranges from the data at each draw.
     */
    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getBarData() { return mData; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    /** This stand-in does not zoom, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) { }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** Entry i of set j goes to group i (groupWidth wide from fromX), side by side in set order. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float w = mData.getBarWidth(), group = mData.getGroupWidth(groupSpace, barSpace);
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * group + groupSpace / 2 + j * (w + barSpace) + barSpace / 2 + w / 2);
            }
        }
        mData.notifyDataChanged();
        invalidate();
    }

    /**
     * Only redraws, unlike MPAndroidChart, which also recomputes axis ranges and the legend from
     * the data; onDraw here reads them from the data each time.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    private static float or(float value, float fallback) {
        return Float.isNaN(value) ? fallback : value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn at all, unlike MPAndroidChart, which draws its no-data
        // text in the middle of the view.
        if (mData == null) return;
        float dp = getResources().getDisplayMetrics().density;
        float xText = mXAxis.getTextSize() * dp, yText = mAxisLeft.getTextSize() * dp, lText = mLegend.getTextSize() * dp;
        float left = mAxisLeft.isEnabled() ? 40 * dp : 8 * dp, right = getWidth() - 8 * dp, top = 8 * dp;
        float bottom = getHeight() - xText - 8 * dp - (mLegend.isEnabled() ? lText + 8 * dp : 0);
        float xMin = or(mXAxis.getAxisMinimum(), 0), xMax = or(mXAxis.getAxisMaximum(), mData.getXMax() + 1);
        float yMin = or(mAxisLeft.getAxisMinimum(), 0);
        float yMax = or(mAxisLeft.getAxisMaximum(), yMin + (mData.getYMax() - yMin) * (1 + mAxisLeft.getSpaceTop() / 100));
        if (yMax <= yMin) yMax = yMin + 1;
        if (xMax <= xMin) xMax = xMin + 1;
        float sx = (right - left) / (xMax - xMin), sy = (bottom - top) / (yMax - yMin);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setTextSize(yText);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int k = 0; k <= 5; k++) {
            float v = yMin + (yMax - yMin) * k / 5, y = bottom - (v - yMin) * sy;
            mPaint.setColor(Color.LTGRAY);
            if (mAxisLeft.isDrawGridLinesEnabled() || k == 0) canvas.drawLine(left, y, right, y, mPaint);
            mPaint.setColor(Color.DKGRAY);
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v), left - 4 * dp, y + yText / 3, mPaint);
            }
        }
        float half = mData.getBarWidth() / 2;
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = left + (e.getX() - half - xMin) * sx, r = l + 2 * half * sx;
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, top, r, bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(l, bottom - (e.getY() - yMin) * sy, r, bottom, mPaint);
            }
        }
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(xText);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float g = mXAxis.getGranularity(), lastEnd = -Float.MAX_VALUE;
        for (int n = 0; mXAxis.isEnabled() && xMin + n * g < xMax; n++) {
            String s = mXAxis.getValueFormatter().getFormattedValue(xMin + n * g);
            float x = left + (n * g + (mXAxis.isCenterAxisLabelsEnabled() ? g / 2 : 0)) * sx, w = mPaint.measureText(s);
            if (x - w / 2 < lastEnd) continue; // skips labels that would overlap the previous one
            canvas.drawText(s, x, bottom + xText + 2 * dp, mPaint);
            lastEnd = x + w / 2 + 4 * dp;
        }
        if (!mLegend.isEnabled()) return;
        mPaint.setTextSize(lText);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = left, y = getHeight() - 4 * dp;
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - lText, x + lText, y, mPaint);
            x += lText + 4 * dp;
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x, y, mPaint);
            x += mPaint.measureText(set.getLabel()) + 12 * dp;
        }
    }
}
