// A stand-in for MPAndroidChart's BarDataSet (not the library): a labelled, coloured list of bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Keeps the given entry list; a null list stays null here, where the library substitutes an empty
 * list.
 */
public class BarDataSet implements IBarDataSet {
    private List<BarEntry> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public void setValues(List<BarEntry> values) { mValues = values; }

    public void setColor(int color) { mColor = color; }

    @Override public int getColor() { return mColor; }

    @Override public String getLabel() { return mLabel; }

    @Override public int getEntryCount() { return mValues.size(); }

    @Override public BarEntry getEntryForIndex(int index) { return mValues.get(index); }
}
