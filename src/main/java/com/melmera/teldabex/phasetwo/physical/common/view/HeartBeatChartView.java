/*
 * Line chart that scrolls a live, zig-zagging trace of recent heartbeat samples. init sets up a
 * chart with touch off, hidden axes and an empty data object; addHeartBeat then offsets each
 * sample up or down in turn, clamps it, appends it to a single smooth line made on first use, and
 * shifts the view so about the last 20 points show. The ascending flag is the only state kept
 * between calls and picks the direction of the next offset.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * 心跳监视折线图
 */
public class HeartBeatChartView extends LineChart {
    /**
     * False adds 20 to the next sample and true subtracts 20; it flips after every sample.
     */
    private boolean ascending = false;


    public HeartBeatChartView(Context context) {
        this(context, null);
    }

    public HeartBeatChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartBeatChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private LineDataSet createDataSet() {
        LineDataSet set = new LineDataSet(null, "");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setDrawCubic(true);
        set.setCubicIntensity(0.2f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setLineWidth(4f);
        set.setCircleSize(5f);
        set.setColor(Color.rgb(244, 117, 117));
        set.setCircleColor(Color.rgb(255, 45, 45));
        set.setHighLightColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        return set;
    }

    public void addHeartBeat(int value) {
        int heartBeat;
        if (!ascending) {
            heartBeat = value + 20;
        }else {
            heartBeat = value - 20;
        }

        // Clamped to 0..50. Example: samples 10, 10, 40 become 30, then -10 clamped to 0, then 60
        // clamped to 50.
        if (heartBeat > 50) {
            heartBeat = 50;
        } else if (heartBeat < 0) {
            heartBeat = 0;
        }
        ascending = !ascending;

        // 20 points are shown at a time. The view's left edge is placed 21 units before data.getXValCount().
        int maxPoint = 20;
        int maxLeft = maxPoint + 1;
        LineData data = getData();
        if(null != data){
            // The first sample creates the line data set; later samples reuse data set 0.
            LineDataSet line = data.getDataSetByIndex(0);
            if (line == null) {
                line = createDataSet();
                data.addDataSet(line);
            }

            data.addXValue("");
            // The x index is the number of entries already present, matching the empty label added
            // just before, so labels and points stay one to one.
            data.addEntry(new Entry(heartBeat, line.getEntryCount()), 0);
            notifyDataSetChanged();
            setVisibleXRange(maxPoint);
            // After 30 samples the left edge moves to x 9.
            moveViewToX(data.getXValCount() - maxLeft);
            invalidate();
        }

    }

    @Override
    public void init() {
        super.init();
        setDescription("");
        setHighlightEnabled(false);
        // Touch, drag and zoom are all off, so the visible window moves only through addHeartBeat.
        setTouchEnabled(false);
        setDragEnabled(false);
        setScaleEnabled(false);
        setGridBackgroundColor(Color.WHITE);
        setPinchZoom(false);
        // An empty data object is installed here so addHeartBeat finds data to append to.
        LineData dataSet = new LineData();
        dataSet.setValueTextColor(Color.WHITE);
        this.setData(dataSet);
        getLegend().setForm(Legend.LegendForm.LINE);
        XAxis xAxis = getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceBetweenLabels(10);
        xAxis.setEnabled(false);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // Fixed to 0..50, the same bounds samples are clamped to; the axis itself is hidden.
        leftAxis.setAxisMaxValue(50f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setEnabled(false);

        YAxis rightAxis = this.getAxisRight();
        rightAxis.setEnabled(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
