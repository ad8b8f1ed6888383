/*
 * Lets a finger drag a row's front view sideways over its back view. onInterceptTouchEvent records
 * the down point and the front view under it; once horizontal travel beats the touch slop and the
 * vertical travel, the list takes the gesture, and onTouchEvent keeps the front between 0 and
 * minus its open distance. On release the front animates fully open or shut, depending on whether
 * it passed halfway. touchedFront, downX, downY and startTranslation are shared by both handlers
 * for the length of one gesture.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows slide left to show the buttons under them. A row takes part when it holds a
 * front view and a back view (ids swipelist_frontview and swipelist_backview unless given): the
 * front slides until only offsetLeft pixels of it stay in sight, uncovering the back.
 */
public class SwipeListView extends ListView {

    /**
     * A frontViewId of 0, which getIdentifier returns for an unknown name, turns swiping off.
     */
    private int frontViewId;
    private int backViewId;
    /**
     * Starts at 0, so an opened row slides its front fully out of view unless set.
     */
    private float offsetLeft;
    private final int touchSlop;

    /**
     * Front view of the row under the current gesture, or null when that row cannot swipe.
     */
    private View touchedFront;
    private float downX;
    private float downY;
    /**
     * Front translation at touch down, so dragging an already open row continues from where it
     * rests.
     */
    private float startTranslation;
    private boolean swiping;

    /**
     * Takes the ids directly instead of looking them up by name.
     */
    public SwipeListView(Context context, int swipeBackView, int swipeFrontView) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        backViewId = swipeBackView;
        frontViewId = swipeFrontView;
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        frontViewId = getResources().getIdentifier("swipelist_frontview", "id", context.getPackageName());
        backViewId = getResources().getIdentifier("swipelist_backview", "id", context.getPackageName());
    }

    /** How much of an opened row's front stays in sight, in pixels. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /** Slides every opened row back shut. */
    public void closeOpenedItems() {
        // Only the rows currently attached as children are checked.
        for (int i = 0; i < getChildCount(); i++) {
            View front = frontOf(getChildAt(i));
            if (front != null && front.getTranslationX() != 0) {
                front.animate().translationX(0).setDuration(200).start();
            }
        }
    }

    private View frontOf(View row) {
        // A row counts only if it holds both parts; otherwise the result is null and touches on it
        // go to the plain list.
        if (row == null || frontViewId == 0 || row.findViewById(backViewId) == null) {
            return null;
        }
        return row.findViewById(frontViewId);
    }

    private float openDistance(View front) {
        // How far the front may travel left: width 300 with offsetLeft 80 gives 220, and 0 when
        // offsetLeft exceeds the width.
        return Math.max(0, front.getWidth() - offsetLeft);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives an adapter position; subtracting the first visible
                // position turns it into a child index.
                int position = pointToPosition((int) downX, (int) downY);
                touchedFront = position == INVALID_POSITION ? null
                        : frontOf(getChildAt(position - getFirstVisiblePosition()));
                startTranslation = touchedFront != null ? touchedFront.getTranslationX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the row's own children.
                if (touchedFront != null && startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A swipe starts once, when horizontal travel since the down exceeds the slop and
        // outweighs vertical travel; a mostly vertical drag never becomes a swipe and the list
        // scrolls.
        if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            // Keeps ancestors from taking over the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchedFront == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    float open = openDistance(touchedFront);
                    // Clamped to the range from minus open to 0, so rows only slide left: with
                    // open 220 and a start of -220, dragging 50 px right gives -170.
                    float x = startTranslation + ev.getX() - downX;
                    touchedFront.setTranslationX(Math.max(-open, Math.min(0, x)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    float open = openDistance(touchedFront);
                    // Snaps open when slid more than halfway: with open 220, a front at -120 opens
                    // to -220 and one at -100 closes to 0.
                    float target = -touchedFront.getTranslationX() > open / 2 ? -open : 0;
                    touchedFront.animate().translationX(target).setDuration(200).start();
                    swiping = false;
                    touchedFront = null;
                    // The list gets CANCEL instead of the UP, so the release is not taken as a row
                    // click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Not a swipe: the row is forgotten and the list handles the release as usual.
                touchedFront = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
