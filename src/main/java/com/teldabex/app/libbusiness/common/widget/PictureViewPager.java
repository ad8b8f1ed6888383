/*
 * Pager of a picture banner that adds nothing to CustomViewPager beyond its two constructors.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.teldabex.app.libbusiness.common.utils.CustomViewPager;

/**
 * The pager of a picture banner.
 */
public class PictureViewPager extends CustomViewPager {

    public PictureViewPager(Context context) {
        super(context);
    }

    public PictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
