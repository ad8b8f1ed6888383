// Stand-in for MPAndroidChart 2.x (AxisBase): what an axis draws: labels, axis line and grid lines.
package com.github.mikephil.charting.components;

/**
 * Keeps only these five settings, while the library's AxisBase also holds grid colour, line widths
 * and limit lines.
 */
public abstract class AxisBase {
    private boolean mEnabled = true;
    private int mTextColor = 0xFF000000;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }
}
