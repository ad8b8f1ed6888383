package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.b.a.a.c.e;
import com.b.a.a.d.c;
import com.b.a.a.d.f;
import com.b.a.a.d.g;
import com.b.a.a.e.h;
import com.b.a.a.e.i;
import com.b.a.a.e.j;

/**
 * 心跳监视折线图
 */
public class HeartBeatChartView extends e {
    /**
     * Flips on every call, so the offsets alternate and the plotted line zigzags.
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

    private j createDataSet() {
        j set = new j(null, "");
        set.a(g.a.RIGHT);
        set.c(true);
        set.a(0.2f);
        set.a(false);
        set.b(false);
        set.c(4f);
        set.b(5f);
        set.a(Color.rgb(244, 117, 117));
        set.d(Color.rgb(255, 45, 45));
        set.h(com.b.a.a.j.a.a());
        return set;
    }

    /**
     * The value is shifted +20 and -20 on alternate calls, then clamped to 0..50. Starting fresh,
     * 40 gives 60, plotted as 50, and the next 40 gives 20.
     */
    public void addHeartBeat(int value) {
        int heartBeat;
        if (!ascending) {
            heartBeat = value + 20;
        }else {
            heartBeat = value - 20;
        }

        if (heartBeat > 50) {
            heartBeat = 50;
        } else if (heartBeat < 0) {
            heartBeat = 0;
        }
        ascending = !ascending;

        // 20 points are shown at a time. The view's left edge is placed 21 units before data.l().
        int maxPoint = 20;
        int maxLeft = maxPoint + 1;
        i data = getData();
        // Nothing is plotted while data is null. init sets the data first.
        if(null != data){
            j line = data.a(0);
            // The line's data set is created on the first beat, not in init.
            if (line == null) {
                line = createDataSet();
                data.a(line);
            }

            data.a("");
            data.a(new h(heartBeat, line.i()), 0);
            notifyDataSetChanged();
            setVisibleXRange(maxPoint);
            moveViewToX(data.l() - maxLeft);
            invalidate();
        }

    }

    @Override
    public void init() {
        super.init();
        setDescription("");
        setHighlightEnabled(false);
        setTouchEnabled(false);
        setDragEnabled(false);
        setScaleEnabled(false);
        setGridBackgroundColor(Color.WHITE);
        setPinchZoom(false);
        i dataSet = new i();
        dataSet.b(Color.WHITE);
        this.setData(dataSet);
        getLegend().a(c.b.LINE);
        f xAxis = getXAxis();
        xAxis.a(Color.WHITE);
        xAxis.a(true);
        xAxis.d(true);
        xAxis.b(10);
        xAxis.c(false);

        g leftAxis = getAxisLeft();
        leftAxis.a(Color.WHITE);
        leftAxis.b(50f);
        leftAxis.a(0f);
        leftAxis.d(false);
        leftAxis.a(true);
        leftAxis.c(false);

        g rightAxis = this.getAxisRight();
        rightAxis.c(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
