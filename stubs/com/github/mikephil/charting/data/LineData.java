// Stand-in for MPAndroidChart 2.x (LineData): the x labels and the line data sets of a LineChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> mXVals = new ArrayList<>();
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private int mValueTextColor = 0xFF000000;

    public LineData() {
    }

    public void addXValue(String xVal) {
        mXVals.add(xVal);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public void addEntry(Entry e, int dataSetIndex) {
        LineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            set.addEntry(e);
        }
    }

    public void setValueTextColor(int color) {
        // Kept once on the data here, unlike MPAndroidChart, which passes the colour to each data
        // set already added.
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
