// A stand-in for MPAndroidChart's BarEntry (not the library): one bar, x position and height y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private float mX;
    private final float mY;

    public BarEntry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() { return mX; }

    public void setX(float x) { mX = x; }

    public float getY() { return mY; }
}
