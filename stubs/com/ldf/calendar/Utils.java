// A stand-in for the ldf calendar library's Utils (not the library).
package com.ldf.calendar;

import android.content.Context;

public final class Utils {
    private Utils() { }

    /** dp to pixels, rounded. */
    public static int dpi2px(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
