// A stand-in for MPAndroidChart's Legend (not the library).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
