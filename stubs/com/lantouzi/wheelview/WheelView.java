// Stand-in for WheelView (com.lantouzi.wheelview): a horizontal ruler of text items that scrolls and flings, and snaps to the item under its centre mark.
package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnWheelItemSelectedListener {
        /** The item under the centre mark changed while scrolling. */
        void onWheelItemChanged(WheelView wheelView, int position);

        /** Scrolling stopped on this item. */
        void onWheelItemSelected(WheelView wheelView, int position);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final float mItemWidth;
    private List<String> mItems = new ArrayList<>();
    private OnWheelItemSelectedListener mListener;
    private int mSelectedPosition;
    private int mLastCenterPosition = -1;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private boolean mFling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Only the standard View attributes reach super here; this stub reads no wheel attributes
        // from XML, unlike the library, whose WheelView takes its colours, text sizes and spacing
        // from its own layout attributes.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemWidth = 48 * density;
        mTextPaint.setTextSize(16 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF666666);
        mMarkPaint.setColor(0xFFEE5A5A);
        mMarkPaint.setStrokeWidth(2 * density);
        mScroller = new OverScroller(context);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mSelectedPosition = Math.min(mSelectedPosition, Math.max(0, mItems.size() - 1));
        scrollTo(scrollXOf(mSelectedPosition), 0);
        invalidate();
    }

    public List<String> getItems() {
        return mItems;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mListener = listener;
    }

    /** Jumps to the item at index and reports it as selected. */
    public void selectIndex(int index) {
        mScroller.forceFinished(true);
        scrollTo(scrollXOf(clamp(index)), 0);
        settle();
    }

    /** Flings the wheel with this horizontal speed (pixels per second); it snaps to an item when it stops. */
    public void fling(int velocityX, int velocityY) {
        mFling = true;
        mScroller.fling(getScrollX(), 0, -velocityX, 0, scrollXOf(0), scrollXOf(Math.max(0, mItems.size() - 1)), 0, 0);
        postInvalidateOnAnimation();
    }

    private int scrollXOf(int index) {
        return Math.round(index * mItemWidth);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    private int centerPosition() {
        return clamp(Math.round(getScrollX() / mItemWidth));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int center = centerPosition();
        if (center != mLastCenterPosition && !mItems.isEmpty()) {
            mLastCenterPosition = center;
            if (mListener != null) {
                mListener.onWheelItemChanged(this, center);
            }
        }
    }

    /** Snaps to the nearest item and reports it. */
    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        mSelectedPosition = centerPosition();
        scrollTo(scrollXOf(mSelectedPosition), 0);
        if (mListener != null) {
            mListener.onWheelItemSelected(this, mSelectedPosition);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (mFling) {
            mFling = false;
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mFling = false;
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = getScrollX() + Math.round(mLastX - event.getX());
                scrollTo(Math.max(scrollXOf(0), Math.min(target, scrollXOf(mItems.size() - 1))), 0);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    fling(velocity, 0);
                } else {
                    settle();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getScrollX() + getWidth() / 2f;
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            float x = centerX + i * mItemWidth - getScrollX();
            if (x < getScrollX() - mItemWidth || x > getScrollX() + getWidth() + mItemWidth) {
                continue;
            }
            mTextPaint.setColor(i == centerPosition() ? 0xFFEE5A5A : 0xFF666666);
            canvas.drawText(mItems.get(i), x, baseline, mTextPaint);
        }
        canvas.drawLine(centerX, 0, centerX, getHeight() * 0.2f, mMarkPaint);
        canvas.drawLine(centerX, getHeight() * 0.8f, centerX, getHeight(), mMarkPaint);
    }
}
