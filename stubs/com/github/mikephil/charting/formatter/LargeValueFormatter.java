// A stand-in for MPAndroidChart's LargeValueFormatter (not the library): 1200 -> "1.2k", 3500000 -> "3.5m".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat mFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return mFormat.format(v) + SUFFIX[i];
    }
}
