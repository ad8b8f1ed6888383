package com.melmera.teldabex.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.melmera.teldabex.widget.SubListView;

/**
 * The list of a health circle post (its comments), shown at full height inside the post list;
 * the list counterpart of GridViewCircle.
 */
public class ListViewCircle extends SubListView {

    public ListViewCircle(Context context) {
        super(context);
    }

    public ListViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
