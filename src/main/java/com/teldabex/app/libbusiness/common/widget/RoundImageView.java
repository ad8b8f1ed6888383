/*
 * Clips the image to a shape rebuilt in every onDraw from the view's current size: a rounded
 * rectangle for TYPE_ROUND, a circle for any other type. The clip wraps only ImageView's own
 * drawing and is removed afterwards. setType and setBorderRadius store their value and invalidate
 * so the shape is redrawn.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image cut to a circle (type 0, the default, for avatars) or to a rectangle with rounded
 * corners (type 1, corner radius set by setBorderRadius in dp, 10 by default).
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private float borderRadius;
    /**
     * Reused across draws so onDraw allocates nothing; it is reset before each rebuild.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radius is kept in pixels: 10 dp becomes 20 px at density 2.
        borderRadius = dp(10);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    public void setBorderRadius(int radiusDp) {
        borderRadius = dp(radiusDp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_ROUND) {
            clipPath.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW);
        } else {
            // The circle fits the shorter side and is centered. A 200x100 view gets radius 50 at
            // (100, 50), so the ends of the longer side are clipped off.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
