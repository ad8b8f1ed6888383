// Stand-in for MPAndroidChart 2.x (LineChart): draws its LineData as lines over a window of x indices, with axes, grid, values and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 5;

    protected LineData mData;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;

    private String mDescription = "Description";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private float mVisibleXRange;
    private float mLowestVisibleX;
    private float mLastTouchX;

    private float mDensity;
    private Paint mPaint;
    private Paint mTextPaint;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Sets up legend, axes and paints; called from the constructors. */
    protected void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mLegend = new Legend();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(10 * mDensity);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /** Entries or x values were added to the data. */
    public void notifyDataSetChanged() {
        // The stub only redraws, because onDraw works everything out again on each pass; in
        // MPAndroidChart this call recalculates the ranges, and the caller still calls
        // invalidate() to redraw.
        invalidate();
    }

    /** How many x indices fit across the chart; 0 shows them all. */
    public void setVisibleXRange(float xRange) {
        mVisibleXRange = Math.max(0, xRange);
        invalidate();
    }

    /** Makes xIndex the leftmost index shown. */
    public void moveViewToX(float xIndex) {
        mLowestVisibleX = Math.max(0, xIndex);
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    /** Touched values are not marked by this chart. */
    public void setHighlightEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** With touch on, a horizontal drag pans the visible window. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** The chart is not zoomed by touch, so there is no scaling to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The chart is not zoomed by touch, so there is no pinch to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    private float visibleRange() {
        if (mVisibleXRange > 0) {
            return mVisibleXRange;
        }
        return Math.max(1, mData.getXValCount() - 1);
    }

    /**
     * Only dragging is handled here, while MPAndroidChart also zooms on a double tap by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getWidth() > 0) {
            float dx = event.getX() - mLastTouchX;
            moveViewToX(mLowestVisibleX - dx / getWidth() * visibleRange());
        }
        mLastTouchX = event.getX();
        return true;
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        float labelWidth = mTextPaint.measureText("0000");
        RectF content = new RectF(
                (mAxisLeft.isEnabled() ? labelWidth : 0) + 8 * mDensity,
                8 * mDensity,
                getWidth() - (mAxisRight.isEnabled() ? labelWidth : 0) - 8 * mDensity,
                getHeight() - (mXAxis.isEnabled() ? mTextPaint.getTextSize() * 2 : 0) - 8 * mDensity);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mGridBackgroundColor);
        canvas.drawRect(content, mPaint);

        float xMin = mLowestVisibleX;
        float xMax = xMin + visibleRange();
        float[] leftRange = mAxisLeft.range(dataMin(YAxis.AxisDependency.LEFT), dataMax(YAxis.AxisDependency.LEFT));
        float[] rightRange = mAxisRight.range(dataMin(YAxis.AxisDependency.RIGHT), dataMax(YAxis.AxisDependency.RIGHT));

        // The x labels always go below the content in this stub, while MPAndroidChart draws the x
        // axis at the top unless its position is changed.
        drawXAxis(canvas, content, xMin, xMax);
        drawYAxis(canvas, content, mAxisLeft, leftRange, content.left);
        drawYAxis(canvas, content, mAxisRight, rightRange, content.right);

        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : mData.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            drawDataSet(canvas, content, set, xMin, xMax, range);
        }
        canvas.restore();

        drawLegendAndDescription(canvas);
    }

    private void drawNoData(Canvas canvas) {
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
        if (mNoDataTextDescription != null && !mNoDataTextDescription.isEmpty()) {
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f,
                    getHeight() / 2f + mTextPaint.getTextSize() * 1.5f, mTextPaint);
        }
    }

    private float dataMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() == axis) {
                for (Entry e : set.getYVals()) {
                    min = Math.min(min, e.getVal());
                }
            }
        }
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float dataMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() == axis) {
                for (Entry e : set.getYVals()) {
                    max = Math.max(max, e.getVal());
                }
            }
        }
        return max == -Float.MAX_VALUE ? 1 : max;
    }

    private static float toPixelX(RectF content, float x, float xMin, float xMax) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private static float toPixelY(RectF content, float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private void drawXAxis(Canvas canvas, RectF content, float xMin, float xMax) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        List<String> labels = mData.getXVals();
        // Here the setting counts the indices skipped between labels, so 2 gives a step of 3 and
        // labels at 0, 3 and 6. In MPAndroidChart it is a gap measured in characters, from which
        // the skip is worked out so that labels do not overlap.
        int step = mXAxis.getSpaceBetweenLabels() + 1;
        for (int i = (int) Math.ceil(xMin); i <= xMax && i < labels.size(); i++) {
            if (i % step != 0) {
                continue;
            }
            float x = toPixelX(content, i, xMin, xMax);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            }
            float half = mTextPaint.measureText(labels.get(i)) / 2;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(content.left + half, Math.min(content.right - half, x));
            }
            canvas.drawText(labels.get(i), x, content.bottom + mTextPaint.getTextSize() * 1.5f, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, float[] range, float x) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // There are always six labels, one at each fifth of the range and rounded to whole
        // numbers, so a range of 0 to 10 gives 0, 2, 4, 6, 8 and 10. MPAndroidChart instead picks
        // rounded interval steps and formats decimals.
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            float value = range[0] + (range[1] - range[0]) * i / Y_LABEL_COUNT;
            float y = toPixelY(content, value, range);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
            canvas.drawText(String.valueOf(Math.round(value)), left ? x - 4 * mDensity : x + 4 * mDensity,
                    y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, LineDataSet set, float xMin, float xMax, float[] range) {
        List<PointF> points = new ArrayList<>();
        List<Entry> shown = new ArrayList<>();
        for (Entry e : set.getYVals()) {
            // One index beyond each edge keeps the line running out of the window.
            if (e.getXIndex() >= xMin - 1 && e.getXIndex() <= xMax + 1) {
                points.add(new PointF(toPixelX(content, e.getXIndex(), xMin, xMax), toPixelY(content, e.getVal(), range)));
                shown.add(e);
            }
        }
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < points.size(); i++) {
            PointF cur = points.get(i);
            if (set.isDrawCubicEnabled()) {
                PointF prev = points.get(i - 1);
                PointF prevPrev = points.get(Math.max(0, i - 2));
                PointF next = points.get(Math.min(points.size() - 1, i + 1));
                path.cubicTo(prev.x + (cur.x - prevPrev.x) * intensity, prev.y + (cur.y - prevPrev.y) * intensity,
                        cur.x - (next.x - prev.x) * intensity, cur.y - (next.y - prev.y) * intensity, cur.x, cur.y);
            } else {
                path.lineTo(cur.x, cur.y);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            // Circles are drawn solid here, while MPAndroidChart's line data sets draw a hole in
            // each circle by default.
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(p.x, p.y, set.getCircleSize() * mDensity, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                // Values are printed with String.valueOf, so 12 shows as 12.0, rather than through
                // the library's value formatter.
                canvas.drawText(String.valueOf(shown.get(i).getVal()), p.x, p.y - 6 * mDensity, mTextPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float x = 8 * mDensity;
        float y = getHeight() - 4 * mDensity;
        float form = 12 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.BLACK);
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(3 * mDensity);
                canvas.drawLine(x, y - form / 2, x + form, y - form / 2, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - form, x + form, y, mPaint);
            }
            x += form + 4 * mDensity;
            canvas.drawText(set.getLabel(), x, y, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + 12 * mDensity;
        }
        if (mDescription != null && !mDescription.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 8 * mDensity, y, mTextPaint);
        }
    }
}
