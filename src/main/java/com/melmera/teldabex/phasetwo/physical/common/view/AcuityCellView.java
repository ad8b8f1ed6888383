/*
 * Draws a black E-like figure in a square whose side is the smaller of the view's width and
 * height, turned in quarter steps by the current orientation; changing the orientation triggers a
 * redraw.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melmera.teldabex.utils.Orientation;

/**
 * 视力表控件定义
 */
public class AcuityCellView extends View {
    /**
     * Reused for every draw; its color and anti-aliasing are set again on each pass.
     */
    private Paint paint = new Paint();
    private Orientation orientation = Orientation.UP;

    public AcuityCellView(Context context) {
        this(context, null);
    }

    public AcuityCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcuityCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float rectSize = width < height ? width : height;
        // The square is split into five equal units and, despite its name, this is one unit: a
        // 100-pixel square gives 20-pixel bars.
        float halfUnit = rectSize / 5f;


        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        // Ordinals 0 to 3 give -180, -90, 0 and 90 degrees. The pivot is the square's center,
        // which is the view's center only when the view is square.
        float rotateDegree = orientation.ordinal() * 90 - 180;
        canvas.rotate(rotateDegree, rectSize / 2f, rectSize / 2f);
        // 长宽都是5个单位


        // 1. 画边框的上两个边
        canvas.drawRect(0, 0, rectSize, halfUnit, paint);

        // 2.画边框的下两个边
        canvas.drawRect(0, halfUnit * 2, rectSize, halfUnit * 3, paint);
        // With the bars at rows 0, 2 and 4 plus the one-unit vertical bar along the left edge, the
        // figure's openings face right before rotation.
        canvas.drawRect(0, halfUnit * 4, rectSize, rectSize, paint);

        // 3. 画移动的杠
        canvas.drawRect(0, 0, halfUnit, rectSize, paint);

        // 4. 画破损
        if(Math.abs(8/10f - halfUnit) < 0.0001f){
            // Reached only when a unit is within 0.0001 of 0.8, that is a square about 4 pixels
            // wide; the middle bar is then widened upward by one pixel.
            canvas.drawRect(0, halfUnit * 2 - 1, rectSize, halfUnit * 3, paint);
        }

    }

    public void setOrientation(Orientation orientation) {
        // A null orientation is ignored and the current one stays; invalidate makes onDraw run
        // again with the new rotation.
        if (orientation == null) {
            return;
        }

        this.orientation = orientation;
        invalidate();
    }
}
