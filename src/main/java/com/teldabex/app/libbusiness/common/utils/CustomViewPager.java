/*
 * Extends ViewPager with a switch that turns swipe paging off. While disabled, the pager claims
 * every touch in onInterceptTouchEvent so child views never see it, then declines it in
 * onTouchEvent so no page scroll happens. setAdapter(adapter, index) also opens on a chosen page.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean mIsEnable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When enabled, an IllegalArgumentException from the base intercept logic is swallowed and
        // the touch is left to the children.
        if (mIsEnable) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ex) {
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsEnable) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(PagerAdapter adapter, int index) {
        super.setAdapter(adapter);
        // The adapter must be set before setCurrentItem, and false skips the scroll animation.
        setCurrentItem(index, false);
    }

    public void setEnableTouchScroll(boolean enable) {
        mIsEnable = enable;
    }
}
