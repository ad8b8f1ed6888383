// Stand-in for MPAndroidChart 2.x (XAxis): the bottom axis, labelled with the data's x values.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private int mSpaceBetweenLabels = 4;
    private boolean mAvoidFirstLastClipping;

    /** Labels are drawn every (space + 1) x values. */
    public void setSpaceBetweenLabels(int spaceCharacters) {
        mSpaceBetweenLabels = Math.max(0, spaceCharacters);
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    /** Keeps the first and last label inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
