// A stand-in for MPAndroidChart's AxisBase (not the library): the axis settings the stand-in BarChart draws from.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stores axis settings; an unset minimum or maximum reads NaN, where the library starts both at 0
 * and computes them from the data.
 */
public abstract class AxisBase extends ComponentBase {
    private float mGranularity = 1f;
    private boolean mCenterAxisLabels;
    private boolean mDrawGridLines = true;
    private float mAxisMinimum = Float.NaN; // NaN: taken from the data
    private float mAxisMaximum = Float.NaN;
    private ValueFormatter mValueFormatter = new ValueFormatter() { };

    public void setGranularity(float granularity) { mGranularity = granularity; }

    public float getGranularity() { return mGranularity; }

    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}
