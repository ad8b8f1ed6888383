package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that shows all its rows at full height, for lists inside a scrolling page or a list row;
 * the same as {@link SubListView}.
 */
public class MyListview extends SubListView {

    public MyListview(Context context) {
        super(context);
    }

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
