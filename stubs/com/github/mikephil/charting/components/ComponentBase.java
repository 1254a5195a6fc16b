// A stand-in for MPAndroidChart's ComponentBase (not the library): the on/off switch and text size of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean mEnabled = true;
    private float mTextSize = 10f; // dp

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }
}
