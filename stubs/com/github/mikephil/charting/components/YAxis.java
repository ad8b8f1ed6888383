// Stand-in for MPAndroidChart 2.x (YAxis): a value axis on the left or right, with an optional fixed range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private Float mCustomMin;
    private Float mCustomMax;
    private boolean mStartAtZero = true;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisMinValue(float min) {
        mCustomMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomMax = max;
    }

    /** Without a fixed minimum, the axis starts at zero instead of at the smallest value. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    /** The axis range for data between dataMin and dataMax: fixed ends where set. */
    public float[] range(float dataMin, float dataMax) {
        float min = mCustomMin != null ? mCustomMin : mStartAtZero ? Math.min(0, dataMin) : dataMin;
        float max = mCustomMax != null ? mCustomMax : dataMax;
        if (max <= min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }
}
