// A stand-in for MPAndroidChart's BarData (not the library): the data sets of a bar chart, the bar width and the
// value range (recomputed by notifyDataChanged).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private float mXMax, mYMax;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
        notifyDataChanged();
    }

    public void setBarWidth(float width) { mBarWidth = width; }

    public float getBarWidth() { return mBarWidth; }

    /** Width of one group: each set's bar and its space, plus the space between groups. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return (mBarWidth + barSpace) * mDataSets.size() + groupSpace;
    }

    public int getDataSetCount() { return mDataSets.size(); }

    public IBarDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }

    public float getXMax() { return mXMax; }

    public float getYMax() { return mYMax; }

    public void notifyDataChanged() {
        mXMax = 0;
        mYMax = 0;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mXMax = Math.max(mXMax, set.getEntryForIndex(i).getX());
                mYMax = Math.max(mYMax, set.getEntryForIndex(i).getY());
            }
        }
    }
}
