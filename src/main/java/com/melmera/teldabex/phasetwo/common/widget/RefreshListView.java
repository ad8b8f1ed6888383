/*
 * Frame holding a pull-to-refresh container, a list and an empty-state label, exposed through
 * getters. The child references are looked up in onFinishInflate, which Android calls only when
 * this view itself is inflated from XML, so the getters return null for an instance built with
 * new. newInstance inflates a layout whose root must be this class, or the cast throws.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.widget.PullToRefreshLayout;

/**
 * 下拉刷新布局，包括ListView和TextView
 */
public class RefreshListView extends FrameLayout {

    private PullToRefreshLayout refreshLayout;

    private TextView            emptyTextView;

    private ListView            listView;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaches the content layout as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.layout_phasetwo_common_refresh_list_view, this, true);
    }

    public static RefreshListView newInstance(Context context) {
        // With a null parent no layout params from a container are applied to the returned view.
        RefreshListView view = (RefreshListView) LayoutInflater.from(context).inflate(
                R.layout.layout_phasetwo_common_widget_refresh_list_view, null, false);
        return view;
    }

    public TextView getEmptyTextView() {
        return this.emptyTextView;
    }

    public ListView getListView() {
        return this.listView;
    }

    public PullToRefreshLayout getPullRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_refresh);
        emptyTextView = (TextView) findViewById(R.id.tv_list_empty);
        listView = (ListView) findViewById(R.id.list_view);
        // The list then shows or hides the label itself as its adapter's data changes; the check
        // below sets the first state, which is visible while no adapter is set and the count is 0.
        listView.setEmptyView(emptyTextView);
        if (listView.getCount() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

}
