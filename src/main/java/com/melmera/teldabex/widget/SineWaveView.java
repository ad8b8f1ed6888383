/*
 * Line chart that plots a stream of integer samples as one smoothed line scrolling across a light,
 * hand-drawn grid, with touch, axes, legend text and descriptions turned off. init configures the
 * chart and installs empty data. reset replaces the data and fixes how many x units are visible.
 * addEntry appends one point and scrolls so the newest points stay in view. The visible width set
 * by reset is kept in mVisibleRange and read by addEntry.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class SineWaveView extends LineChart {

	private Paint mPaint = new Paint();
	private int mVisibleRange;

	public SineWaveView(Context context) {
		this(context, null);
	}

	public SineWaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SineWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint.setColor(Color.rgb(235, 233, 231));
	}

	private LineDataSet createSet() {
		LineDataSet set = new LineDataSet(null, "");
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		set.setDrawCubic(true);
		set.setCubicIntensity(0.2f);
		set.setDrawCircles(false);
		set.setDrawValues(false);
		set.setLineWidth(1.0f);
		set.setCircleSize(5.0f);
		set.setColor(Color.rgb(0, 169, 225));
		set.setCircleColor(Color.rgb(0, 169, 225));
		set.setHighLightColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
		return set;
	}

	public void addEntry(int value) {
		LineData data = getData();
		if (data != null) {
			// setData leaves the data with no datasets, so the first dataset is created when the
			// first point is added, and every reset starts a fresh line.
			LineDataSet set = data.getDataSetByIndex(0);
			if (set == null) {
				set = createSet();
				data.addDataSet(set);
			}
			data.addXValue("");
			// The x index is the set's entry count before adding, so points get indexes 0, 1, 2 in
			// order, each paired with an empty x label.
			data.addEntry(new Entry(value, set.getEntryCount()), 0);
			notifyDataSetChanged();
			// mVisibleRange stays 0 until reset is called. After reset(50), the view moves to 51
			// units before data.getXValCount().
			this.moveViewToX(data.getXValCount() - (mVisibleRange + 1));
			invalidate();
		}
	}

	@Override
	public void init() {
		super.init();
		this.setDescription("");
		this.setNoDataText("");
		this.setNoDataTextDescription("");
		this.setHighlightEnabled(false);
		this.setTouchEnabled(false);
		this.setDragEnabled(false);
		this.setScaleEnabled(false);
		this.setGridBackgroundColor(Color.TRANSPARENT);
		this.setPinchZoom(false);

		Legend mLegend = this.getLegend();
		mLegend.setForm(Legend.LegendForm.LINE);

		XAxis xl = this.getXAxis();
		xl.setTextColor(Color.BLACK);
		xl.setDrawGridLines(false);
		xl.setAvoidFirstLastClipping(false);
		xl.setSpaceBetweenLabels(4);
		xl.setDrawAxisLine(false);
		xl.setEnabled(false);

		YAxis leftAxis = this.getAxisLeft();
		leftAxis.setTextColor(Color.BLACK);
		// The left axis is fixed from 0 to 10, so the line's scale does not change as values
		// arrive.
		leftAxis.setAxisMaxValue(10f);
		leftAxis.setAxisMinValue(0f);
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.setEnabled(false);

		YAxis rightAxis = this.getAxisRight();
		rightAxis.setEnabled(false);

		setData();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		int hor = 15;// 竖向格子的数量
		int horWidth = width / hor;// 每个格子的宽度
		// Row height is the column width scaled by the view's aspect ratio. At 300 by 100 pixels,
		// columns are 20 wide and rows 6 high, giving 16 horizontal and 15 vertical lines.
		int count = (int) (horWidth * ((float) height / width));
		int ven = height / count;// 横格个数
		int vWidth = width / horWidth;// 竖格个数
		for (int i = 0; i < ven; i++)
			canvas.drawLine(0, i * count, width, i * count, mPaint);
		for (int i = 0; i < vWidth; i++)
			canvas.drawLine(i * horWidth, 0, i * horWidth, height, mPaint);
		// The grid is drawn first so the chart paints its line on top of it.
		super.onDraw(canvas);
	}

	public void reset(int size) {
		this.setData();
		mVisibleRange = size;
		this.setVisibleXRange(size);
	}

	public void setData() {
		LineData data = new LineData();
		data.setValueTextColor(Color.WHITE);
		this.clear();
		this.setData(data);
	}

}
