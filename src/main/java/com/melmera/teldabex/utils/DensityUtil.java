package com.melmera.teldabex.utils;

import android.content.Context;

public class DensityUtil {

    /** dp to pixels, rounded to the nearest pixel (3 dp at density 1.5 gives 5). */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
