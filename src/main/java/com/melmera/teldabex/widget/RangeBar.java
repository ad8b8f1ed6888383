/*
 * Draws a rounded grey track across the padded width and, when end exceeds start, a blue rounded
 * segment over the part between them. setStart and setEnd clamp their input and redraw.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar marking a range, such as the frequencies heard in the hearing test: the part between
 * start and end (percent of the bar, 0 to 100) is filled.
 */
public class RangeBar extends View {

    /**
     * Both start at 0, so nothing is filled until end is set above start.
     */
    private int start;
    private int end;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        rangePaint.setColor(Color.parseColor("#3BA4F7"));
    }

    public void setStart(int start) {
        this.start = clamp(start);
        invalidate();
    }

    public void setEnd(int end) {
        this.end = clamp(end);
        invalidate();
    }

    /**
     * Out-of-range input is pinned: -5 becomes 0 and 150 becomes 100.
     */
    private static int clamp(int percent) {
        return Math.max(0, Math.min(100, percent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 8 dp of bar plus vertical padding; resolveSize lets an exact or smaller parent
        // limit win.
        int height = (int) (8 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Half the bar height makes both ends fully round.
        float radius = (bottom - top) / 2;
        rect.set(left, top, left + width, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Equal or reversed values draw no segment. With a width of 200, start 25 and end 75, the
        // fill runs from 50 to 150 px past the left padding.
        if (end > start) {
            rect.set(left + width * start / 100f, top, left + width * end / 100f, bottom);
            canvas.drawRoundRect(rect, radius, radius, rangePaint);
        }
    }
}
