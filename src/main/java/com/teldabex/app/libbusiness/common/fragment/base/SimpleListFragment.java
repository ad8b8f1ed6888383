/*
 * Builds a single-list page. getLayout inflates a frame with a pull-to-refresh ScrollView and a
 * back-to-top button, puts the subclass's getCustomizedLayout view into it, and sends pulls to
 * SimplePageIndexFragment's refresh and loadMore. When a request finishes, requestDone stops the
 * pull indicator. Because getLayout is final, page content can only come through
 * getCustomizedLayout.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.teldabex.app.libbusiness.R;

/**
 * Description:单个列表页面。getCustomizedLayout提供内容，下拉刷新、上拉加载更多。
 */
public abstract class SimpleListFragment extends SimplePageIndexFragment {

    protected PullToRefreshScrollView mPullToRefreshScrollView;
    private ImageView mBackToTop;

    /**
     * 获取内容布局，放在可下拉刷新的ScrollView中
     */
    public abstract View getCustomizedLayout(LayoutInflater inflater);

    @Override
    protected final View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflated frame gets no parent layout params here.
        View view = inflater.inflate(R.layout.fragment_index_base2, null);
        mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh_scroll_view);
        mBackToTop = (ImageView) view.findViewById(R.id.back_to_top);
        mPullToRefreshScrollView.setPullToRefreshOverScrollEnabled(true);
        // BOTH sends a pull-down to refresh() and a pull-up to loadMore().
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadMore();
            }
        });

        // The content goes into the frame's LinearLayout with id root, at full width and its own
        // height.
        LinearLayout root = (LinearLayout) view.findViewById(R.id.root);
        View content = getCustomizedLayout(inflater);
        // getCustomizedLayout may return null, which leaves the page with no content.
        if (content != null) {
            root.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Hidden until a subclass calls enableTopBack(true).
        mBackToTop.setVisibility(View.GONE);
        mBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshScrollView.backToTop();
            }
        });
        return view;
    }

    @Override
    protected void initLayout(View layout) {
    }

    /**
     * 显示或隐藏“回到顶部”按钮
     */
    public void enableTopBack(boolean enable) {
        // Before getLayout has run the button does not exist, and the call has no effect.
        if (mBackToTop != null) {
            mBackToTop.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Final, so the indicator reset cannot be overridden; it does nothing before the layout
     * exists.
     */
    protected final void onRefreshComplete() {
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void requestDone() {
        // The superclass's bookkeeping runs first, then the pull indicator stops, for refreshes
        // and loads alike.
        super.requestDone();
        onRefreshComplete();
    }
}
