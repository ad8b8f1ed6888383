/*
 * Draws circular progress: a full track circle in one color and an arc in another that starts at
 * the top and sweeps clockwise in proportion to progress. Stroke width, both colors and the draw
 * mode come from the view's styled attributes; mode 1 draws the arc as a filled wedge and any
 * other value as a stroked arc. The geometry is computed on the first draw that sees a measured
 * width and reused after that, and setProgress or resetProgress redraw with the new value.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.melmera.teldabex.R;

/**
 * 进度条小组件
 */
public class PgsCircleView extends FrameLayout {
    private static float PI = 3.1415f;
    /**
     * Fraction of a full turn: 0.25 sweeps 90 degrees from the top to the right side, and 1 draws
     * a full ring.
     */
    private float progress = 0;
    /**
     * -1 marks geometry that has not been computed yet.
     */
    private int centerX = -1;
    private int centerY = -1;
    private int radius;
    private int strokeWidth;
    private int trackColor;
    private int progressColor;
    private int drawMode;

    private Paint paint;
    private RectF arcBounds;
    private int viewWidth;
    private int viewHeight;

    public PgsCircleView(Context context) {
        this(context, null);
    }

    public PgsCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PgsCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw unless this flag is cleared, and all drawing here happens in
        // onDraw.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PgsCircleView);
        // Attributes are read by position: stroke width defaults to 5dp, both colors default to 0,
        // which is transparent, and the draw mode defaults to 0.
        strokeWidth = typedArray.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics()));
        trackColor = typedArray.getColor(1, 0);
        progressColor = typedArray.getColor(2, 0);
        drawMode = typedArray.getColor(3, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public void resetProgress() {
        // A zero sweep draws no arc, leaving only the track circle.
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (centerX == -1 && getMeasuredWidth() != 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            int size = viewWidth < viewHeight ? viewWidth : viewHeight;
            int margin = strokeWidth / 2;
            // Insetting by half the stroke keeps the stroke inside the view. Example: a 100x120
            // view with stroke 10 gives size 100, radius 45, center (50, 60) and arc box
            // (5,15)-(95,105).
            radius = size / 2 - margin;

            centerX = radius + (viewWidth - radius * 2) / 2;
            centerY = radius + (viewHeight - radius * 2) / 2;
            arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(progressColor);

        switch (drawMode){
            case 1:
                // Mode 1 fills the arc as a pie slice. The style is reset to stroke before the
                // track circle is drawn on each frame.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
        }
        // Angle 270 is the top of the circle in canvas angles; the fourth argument joins the arc
        // to the center only in mode 1.
        canvas.drawArc(arcBounds, 270, progress * 360, drawMode == 1, paint);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
