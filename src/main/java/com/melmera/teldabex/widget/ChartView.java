/*
 * Draws a line chart of integer or float values, with a circle and an optional value label at each
 * point over a solid background. A caller passes a list to measureData, which picks measureF or
 * measureI by the first element's type. These map values to pixel points and paths using the size
 * saved by onMeasure, so the view must be measured first. Results are shared through ChartBean and
 * xPath, and onDraw paints them, labelling from the list that drawF selects.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.melmera.teldabex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {
    /**
     * True when the last measured list held Float values; onDraw then labels points from data1,
     * otherwise from data.
     */
    boolean drawF = true;
    private int mWidth, mHeight;
    private int mBgColor = Color.WHITE;

    /**
     * xPath is the stroked chart line. yPath starts at the bottom-left corner set in onMeasure,
     * climbs to the first value's height, follows every point, drops to the bottom at endWidth and
     * closes.
     */
    private Path xPath = new Path(), yPath = new Path();
    private ChartBean mChartBean = new ChartBean();

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set by the measure methods: endWidth is the last point's x for fewer than seven values, else
     * the view width; endHeight is the view height.
     */
    private int endHeight, endWidth;

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartView, defStyleAttr, 0);
        // Attributes are read by index: 0 background, 1 tile colour, 2 line colour, 3 circle
        // colour, each defaulting to the value already held.
        mBgColor = typedArray.getColor(0, Color.WHITE);
        mChartBean.tileColor = typedArray.getColor(1, mChartBean.tileColor);
        mChartBean.lineColor = typedArray.getColor(2, mChartBean.lineColor);
        mChartBean.circleColor = typedArray.getColor(3, mChartBean.circleColor);

        // Circle and text paints take the line colour, so points and labels match the stroke.
        mChartBean.linePaint.setColor(mChartBean.lineColor);
        mChartBean.circlePaint.setColor(mChartBean.lineColor);
        mChartBean.textPaint.setColor(mChartBean.lineColor);
        mChartBean.tilePaint.setColor(mChartBean.tileColor);
        typedArray.recycle();
    }

    /**
     * Only the first element decides: a Float sends the list to measureF, and anything else is
     * cast to a list of Integer. A null or empty list keeps the previous chart.
     */
    public <T> void measureData(List<T> list, int offsetX, int width, float maxValue) {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (list.get(0) instanceof Float) {
            drawF = true;
            measureF((List<Float>) list, offsetX, width, maxValue);
        } else {
            drawF = false;
            measureI((List<Integer>) list, offsetX, width, maxValue);
        }
    }

    /**
     * Each value becomes a point with x = offsetX + i * width and y measured down from the top, so
     * larger values sit higher. Example: maxValue 100, value 25 and height 200 give y = (100 - 25)
     * / 100 * 200 = 150; with offsetX 20 and width 50, the point at i = 2 has x = 120. Each call
     * replaces points and data1.
     */
    public void measureF(List<Float> dataF, int offsetX, int width, float maxValue) {
        if (dataF == null || dataF.size() == 0) return;
        mChartBean.data1.clear();
        mChartBean.data1.addAll(dataF);

        xPath.reset();
        int size = dataF.size();
        mChartBean.points = new Point[size];
        int y;
        for (int i = 0; i < size; i++) {
            y = (int) ((maxValue - dataF.get(i)) / maxValue * mHeight);
            // The line starts at x = 0 at the first value's height and runs flat to the first
            // point.
            if (i == 0) {
                xPath.moveTo(0, y);
                xPath.lineTo(offsetX + i * width, y);
                yPath.lineTo(0, y);
            } else {
                xPath.lineTo(offsetX + i * width, y);
            }
            mChartBean.points[i] = new Point(offsetX + i * width, y);
            yPath.lineTo(offsetX + i * width, y);
        }
        // Fewer than seven values end the line at the last point; seven or more extend it to the
        // bottom-right corner of the view.
        if (mChartBean.data1.size()<7) {

            endHeight = mHeight;
            endWidth = mChartBean.points[size - 1].x;
        } else {

            endHeight = mHeight;
            endWidth = mWidth;
            xPath.lineTo(endWidth,endHeight);
        }
        yPath.lineTo(endWidth, endHeight);
        yPath.lineTo(endWidth, mHeight);
        yPath.close();
    }

    /**
     * Same mapping as measureF for Integer values, kept in data; the arithmetic is done in float
     * because maxValue is a float.
     */
    public void measureI(List<Integer> dataI, int offsetX, int width, float maxValue) {
        if (dataI == null || dataI.size() == 0) return;
        mChartBean.data.clear();
        mChartBean.data.addAll(dataI);
        xPath.reset();
        int size = dataI.size();
        mChartBean.points = new Point[size];
        int y;
        for (int i = 0; i < size; i++) {
            y = (int) ((maxValue - dataI.get(i)) / maxValue * mHeight);
            if (i == 0) {
                xPath.moveTo(0, y);
                xPath.lineTo(offsetX + i * width, y);
                yPath.lineTo(0, y);
            } else {
                xPath.lineTo(offsetX + i * width, y);
            }
            mChartBean.points[i] = new Point(offsetX + i * width, y);
            yPath.lineTo(offsetX + i * width, y);
        }

        if (mChartBean.data.size()<7) {
            endHeight = mHeight;
            endWidth = mChartBean.points[size - 1].x;
        } else {

            endHeight = mHeight;
            endWidth = mWidth;
            xPath.lineTo(endWidth,endHeight);
        }
        yPath.lineTo(endWidth, endHeight);
        yPath.lineTo(endWidth, mHeight);

        yPath.close();
    }

    /**
     * Clears the canvas, fills the background, draws a circle at each point with its value 10 px
     * above, then strokes the line on top. Zero values get no label; the pattern "#.#" shows 3.0
     * as "3" and 2.46 as "2.5".
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(mBgColor);
        if (mChartBean.points != null) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            for (int i = 0; i < mChartBean.points.length; i++) {
                Point point = mChartBean.points[i];
                canvas.drawCircle(point.x, point.y, mChartBean.circleRadius, mChartBean.circlePaint);

                if (drawF && 0f != mChartBean.data1.get(i)) {
                    canvas.drawText(decimalFormat.format(mChartBean.data1.get(i)), point.x, point.y - 10, mChartBean.textPaint);
                } else if ( !drawF && mChartBean.data.get(i) != 0) {
                    canvas.drawText(mChartBean.data.get(i).toString(), point.x, point.y - 10, mChartBean.textPaint);
                }
            }
            canvas.drawPath(xPath, mChartBean.linePaint);
        }
    }

    /**
     * Sizes are taken straight from the specs whatever their mode, and they set the vertical scale
     * and right edge used by the measure methods.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        yPath.moveTo(0, mHeight);
    }


    /**
     * Holds the points, colours, paints and both value lists shared by the measure methods and
     * onDraw.
     */
    private class ChartBean {
        public Point[] points;
        public int circleColor = Color.RED;
        public int lineColor = Color.RED;
        public int tileColor = Color.BLUE;

        public int circleRadius = 5;

        public int lineWidth = 3;

        public Paint textPaint, circlePaint, linePaint, tilePaint;
        public List<Integer> data;
        public List<Float> data1;

        public ChartBean() {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(circleColor);

            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setColor(lineColor);
            textPaint.setTextSize(20);
            textPaint.setTextAlign(Paint.Align.CENTER);

            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setDither(true);
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setPathEffect(new CornerPathEffect(3));
            tilePaint = new Paint();
            tilePaint.setAntiAlias(true);
            tilePaint.setColor(tileColor);

            data = new ArrayList<>();
            data1 = new ArrayList<>();

        }
    }
}
