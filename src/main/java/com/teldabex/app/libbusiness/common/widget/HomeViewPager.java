package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.utils.CustomViewPager;

/**
 * The pager of a tabbed page; swiping between pages can be turned off.
 */
public class HomeViewPager extends CustomViewPager {

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        setEnableTouchScroll(enabled);
    }
}
