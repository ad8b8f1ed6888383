/*
 * Draws a circular progress ring with an optional center image or frame animation. The constructor
 * reads styled attributes into a private RingBean that holds the paint, colors, width and progress
 * values. onMeasure derives the center and radius from the smaller measured side. onDraw paints
 * the full background circle, then a progress arc from twelve o'clock, then the center bitmap.
 * Only the two progress setters call invalidate; the other setters take effect on the next draw,
 * and the ring width only after the next measure.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melmera.teldabex.R;

/**
 * 自定义一个圆环
 */
public class RingView extends FrameLayout {

    /**
     * Used as both x and y, so the ring sits in the top-left square of the view.
     */
    private int center; //中心点
    private RectF oval; //用来绘画的圆圈
    private int mBgColor = Color.WHITE;  //背景色
    private RingBean ringBean = new RingBean(); //圆环实体
    private ImageView imageView; //逐帧动画展示场所
    private Bitmap bitmap;  //中心图片展示场所
    private AnimationDrawable animationDrawable;  //逐帧动画实体




    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw by default, so without this the ring would never be painted.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingView, defStyleAttr, 0);
        // The numeric indices are positions in R.styleable.RingView and must follow the order of
        // its declared attributes. The 7 dp default width is converted to pixels here.
        ringBean.ringWidth = a.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringBean.ringWidth, getResources().getDisplayMetrics()));
        ringBean.ringBgColor = a.getColor(0, ringBean.ringBgColor);
        ringBean.ringFgColor = a.getColor(1, ringBean.ringFgColor);
        // maxProgress defaults to 0, and onDraw draws no progress arc until it is set nonzero.
        ringBean.maxProgress = a.getInteger(5, ringBean.maxProgress);
        ringBean.nowProgress = a.getInteger(6, ringBean.nowProgress);
        ringBean.ringImageId = a.getResourceId(3, ringBean.ringImageId);
        ringBean.ringAnimId = a.getResourceId(4, ringBean.ringAnimId);
        ringBean.direction = a.getInteger(7, ringBean.direction);
        a.recycle();

        // If both an image and an animation are given, only the image is used.
        if (ringBean.ringImageId != -1) {
            //说明是图片
            bitmap = BitmapFactory.decodeResource(getResources(), ringBean.ringImageId);
        } else if (ringBean.ringAnimId != -1) {
            //逐帧动画
            imageView = new ImageView(context);
            addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The resource must be an animation-list, or the cast throws ClassCastException. It is
            // stopped here so frames play only after startAnimation.
            Drawable drawable = getResources().getDrawable(ringBean.ringAnimId);
            if (drawable != null) {
                animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
                imageView.setImageDrawable(animationDrawable);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringBean.paint.setStrokeWidth(ringBean.ringWidth);  //设置宽度
        ringBean.paint.setColor(ringBean.ringBgColor);      //设置背景颜色
        // The same stroke paint draws both the background circle and the arc, with only its color
        // changed in between.
        canvas.drawCircle(center, center, ringBean.circleRadius, ringBean.paint);  //画圆
        ringBean.paint.setColor(ringBean.ringFgColor);      //设置前景颜色

        if (ringBean.maxProgress != 0 && ringBean.direction == 0) {
            // The sweep uses integer math: now 30 and max 120 give 30 * 360 / 120 = 90 degrees,
            // negated when direction is 0. Both arcs start at -90, which is twelve o'clock.
            canvas.drawArc(oval, -90, ringBean.nowProgress * -360 / ringBean.maxProgress, false, ringBean.paint);  //逆时针
        } else if (ringBean.maxProgress != 0) {
            canvas.drawArc(oval, -90, ringBean.nowProgress * 360 / ringBean.maxProgress, false, ringBean.paint);  //顺时针
        }

        if (bitmap != null) {
            // Offsets by half the bitmap size so its middle lands on the ring's center.
            canvas.drawBitmap(bitmap, center - bitmap.getWidth() / 2, center - bitmap.getHeight() / 2, null);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重新设置圆半径和画出的园
        center = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) / 2;
        ringBean.circleRadius = center - ringBean.ringWidth / 2;
        oval = new RectF(center - ringBean.circleRadius, center - ringBean.circleRadius, center + ringBean.circleRadius, center + ringBean.circleRadius); //用于定义的圆弧的形状和大小的界限
    }

    //设置属性方法...
    public void setBgColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized string.
        this.ringBean.ringBgColor = Color.parseColor(color);
    }

    public void setFgColor(String color) {
        this.ringBean.ringFgColor = Color.parseColor(color);
    }

    public void setMaxProgress(int max) {
        this.ringBean.maxProgress = max;
        invalidate(); //重绘制
    }

    public void setRingWidth(int ringWidth) {
        // Takes dp and converts it to pixels; the radius is recalculated only in the next
        // onMeasure.
        this.ringBean.ringWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringWidth, getResources().getDisplayMetrics());
    }

    public void setNowProgress(int now) {
        this.ringBean.nowProgress = now;
        invalidate();
    }

    public void setCenterImage(int resId) {
        this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setCenterImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void startAnimation() {
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public void stopAnimation() {
        if (animationDrawable != null) {
            // Shows the last frame before stopping, so the view rests on the final image.
            animationDrawable.selectDrawable(animationDrawable.getNumberOfFrames() - 1);
            animationDrawable.stop();
        }
    }

    /**
     * Holds drawing state shared by the constructor, onMeasure, onDraw and the setters; -1 for the
     * two resource ids means none was set.
     */
    private class RingBean {
        public int circleRadius;       //半径
        public int maxProgress;
        public int nowProgress;
        public Paint paint;
        public int ringBgColor = Color.parseColor("#d4edd4"); //背景颜色
        public int ringFgColor = Color.parseColor("#85cc85"); //前景颜色
        public int ringWidth = 7; //宽度
        public int ringImageId = -1;
        public int ringAnimId = -1;
        public int direction = 0;

        public RingBean() {
            paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setDither(true);  //防抖动
            paint.setStrokeWidth(ringWidth); //设置大小
            paint.setStyle(Paint.Style.STROKE); //设置背景为空
            paint.setColor(ringBgColor);
        }
    }
}
