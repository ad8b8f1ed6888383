package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A list that refreshes when pulled down at its top and loads the next page when pulled up at its
 * bottom; the listener tells which by isHeaderShown / isFooterShown.
 */
public class RefreshLoadMoreListView extends PullToRefreshListView {

    public RefreshLoadMoreListView(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(Mode.BOTH);
    }

    public static RefreshLoadMoreListView newInstance(Context context) {
        return new RefreshLoadMoreListView(context);
    }
}
