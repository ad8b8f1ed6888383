// Stand-in for MPAndroidChart 2.x (ColorTemplate): the library's holo-blue chart colour.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
