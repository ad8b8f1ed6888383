/*
 * The offset field alone decides where the pages sit. A drag in dispatchTouchEvent changes it,
 * settle animates it to rest, and onLayout places both children from it. Touches are watched
 * before the children see them, so a child keeps its own scrolling until it reaches its end. Only
 * the first two children are laid out.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages, one above the other, each a full-height scrolling child: pulling up at the bottom
 * of the first page slides the second in, pulling down at the top of the second slides back.
 * The page selected listener hears 0 or 1 whenever a page settles.
 */
public class ScrollViewContainer extends ViewGroup {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /** Part of the height a pull must pass to change page. */
    private static final float CHANGE_RATIO = 0.2f;

    private OnPageSelectedListener listener;
    /**
     * Index of the page at rest, 0 or 1; only settle flips it.
     */
    private int currentPage;
    /** How far the pages are moved up, from 0 (first page) to the height (second page). */
    private float offset;
    /**
     * Y of the previous touch event, so each move applies only the change since the last one.
     */
    private float lastY;
    /**
     * Set from the move that starts a pull until the settle animation ends. While it is set,
     * onLayout keeps the offset instead of snapping it to the current page.
     */
    private boolean dragging;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedPager(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly the container's size, so each page fills the view and one page
        // height equals getHeight().
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // At rest the offset snaps to the page, e.g. page 1 at height 800 gives 800, so a resize
        // keeps the second page in view.
        if (!dragging) {
            offset = currentPage * height;
        }
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // The first child sits at minus offset and the second one height below it; at offset
            // 300 of 800 their tops are -300 and 500.
            int top = (int) (i * height - offset);
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    private View page(int index) {
        return index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to switch to, so touches pass straight
        // through.
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!dragging) {
                    View page = page(currentPage);
                    // A pull begins only at the edge. On page 0 the finger must move up when the
                    // page cannot scroll further down; on page 1 it must move down when the page
                    // cannot scroll up. Once begun, the drag stays on until the finger lifts.
                    boolean atEnd = currentPage == 0 ? dy < 0 && !page.canScrollVertically(1)
                            : dy > 0 && !page.canScrollVertically(-1);
                    dragging = atEnd;
                }
                if (dragging) {
                    // Moving the finger up 10 px raises the offset by 10. The clamp keeps it
                    // between 0 and the height, so neither page slides past its edge.
                    offset = Math.max(0, Math.min(getHeight(), offset - dy));
                    requestLayout();
                    // Returning true keeps the move from the child, so the page does not scroll
                    // while it is being pulled.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a pull that began is settled; otherwise the lift goes to the children as
                // usual.
                if (dragging) {
                    settle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void settle() {
        // Distance pulled from the current page's rest position. With height 1000 and CHANGE_RATIO
        // 0.2, a pull over 200 px changes page and a shorter one springs back.
        float moved = Math.abs(offset - currentPage * getHeight());
        if (moved > getHeight() * CHANGE_RATIO) {
            currentPage = 1 - currentPage;
        }
        // Runs from wherever the finger left the offset to the chosen page's rest over 200 ms,
        // laying out on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, currentPage * getHeight());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Dragging stays set through the animation so onLayout uses the animated offset;
                // clearing it here lets the final layout snap exactly to the page.
                dragging = false;
                requestLayout();
                if (listener != null) {
                    // Heard after every settle, including a pull that sprang back to the same
                    // page.
                    listener.onPageSelected(currentPage);
                }
            }
        });
        animator.start();
    }
}
