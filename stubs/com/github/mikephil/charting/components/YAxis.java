// A stand-in for MPAndroidChart's YAxis (not the library).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpaceTop = 10f; // percent of the range left free above the highest value

    public void setSpaceTop(float percent) { mSpaceTop = percent; }

    public float getSpaceTop() { return mSpaceTop; }
}
