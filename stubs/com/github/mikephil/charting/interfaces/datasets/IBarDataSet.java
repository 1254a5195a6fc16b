// A stand-in for MPAndroidChart's IBarDataSet (not the library): what the stand-in chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    String getLabel();
}
