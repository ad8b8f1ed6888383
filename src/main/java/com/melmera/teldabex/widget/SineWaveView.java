package com.melmera.teldabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.b.a.a.c.e;
import com.b.a.a.d.c;
import com.b.a.a.d.f;
import com.b.a.a.d.g;
import com.b.a.a.e.h;
import com.b.a.a.e.i;
import com.b.a.a.e.j;

/**
 * Line chart that scrolls as entries arrive, drawn over a fixed light grid.
 */
public class SineWaveView extends e {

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

	private j createSet() {
		j set = new j(null, "");
		set.a(g.a.LEFT);
		set.c(true);
		set.a(0.2f);
		set.a(false);
		set.b(false);
		set.c(1.0f);
		set.b(5.0f);
		set.a(Color.rgb(0, 169, 225));
		set.d(Color.rgb(0, 169, 225));
		set.h(com.b.a.a.j.a.a());
		return set;
	}

	public void addEntry(int value) {
		i data = getData();
		if (data != null) {
			j set = data.a(0);
			// setData installs empty data, so the series is created with the first entry.
			if (set == null) {
				set = createSet();
				data.a(set);
			}
			data.a("");
			data.a(new h(value, set.i()), 0);
			notifyDataSetChanged();
			// mVisibleRange stays 0 until reset is called. After reset(50), the view moves to 51
			// units before data.l().
			this.moveViewToX(data.l() - (mVisibleRange + 1));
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

		c mLegend = this.getLegend();
		mLegend.a(c.b.LINE);

		f xl = this.getXAxis();
		xl.a(Color.BLACK);
		xl.a(false);
		xl.d(false);
		xl.b(4);
		xl.b(false);
		xl.c(false);

		g leftAxis = this.getAxisLeft();
		leftAxis.a(Color.BLACK);
		leftAxis.b(10f);
		leftAxis.a(0f);
		leftAxis.d(false);
		leftAxis.a(false);
		leftAxis.c(false);

		g rightAxis = this.getAxisRight();
		rightAxis.c(false);

		setData();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// Cells are square. For example, 1080x540 gives horWidth 72, count 36, and 15 rows by 15
		// columns. horWidth and count must be at least 1 because both are divisors.
		int hor = 15;// 竖向格子的数量
		int horWidth = width / hor;// 每个格子的宽度
		int count = (int) (horWidth * ((float) height / width));
		int ven = height / count;// 横格个数
		int vWidth = width / horWidth;// 竖格个数
		for (int i = 0; i < ven; i++)
			canvas.drawLine(0, i * count, width, i * count, mPaint);
		for (int i = 0; i < vWidth; i++)
			canvas.drawLine(i * horWidth, 0, i * horWidth, height, mPaint);
		// The grid is drawn first so the chart paints over it.
		super.onDraw(canvas);
	}

	public void reset(int size) {
		this.setData();
		// setData runs before the range is applied, so the new range applies to empty data.
		mVisibleRange = size;
		this.setVisibleXRange(size);
	}

	public void setData() {
		i data = new i();
		data.b(Color.WHITE);
		this.clear();
		this.setData(data);
	}

}
