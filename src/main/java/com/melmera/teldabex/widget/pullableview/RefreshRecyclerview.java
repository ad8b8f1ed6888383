package com.melmera.teldabex.widget.pullableview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener;

/**
 * A RecyclerView under a pull-to-refresh header. Pulling down asks the listener to refresh;
 * with load more enabled, reaching the last row of a BaseQuickAdapter asks it for the next page.
 * The caller ends either with pullComplate, or loadMoreEnd when there are no more pages.
 */
public class RefreshRecyclerview extends FrameLayout {

    private final CoolRefreshView refreshView;
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RefreshListener pullListener;
    private boolean loadMoreEnabled;

    public RefreshRecyclerview(Context context) {
        this(context, null);
    }

    public RefreshRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView = new CoolRefreshView(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshView.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshView.addOnPullListener(new SimpleOnPullListener() {
            @Override
            public void onRefreshing(CoolRefreshView view) {
                if (pullListener != null) {
                    pullListener.onRefreshing(view);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setVerticalManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setGridLayoutManager(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        bindLoadMore();
    }

    public void setOnPullListener(RefreshListener listener) {
        this.pullListener = listener;
        bindLoadMore();
    }

    /** Whether reaching the end asks for the next page; off until enabled. */
    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        bindLoadMore();
    }

    private void bindLoadMore() {
        if (adapter instanceof BaseQuickAdapter && pullListener != null) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            // A list that never enabled paging holds no listener, so its adapter shows no footer.
            quickAdapter.setOnLoadMoreListener(!loadMoreEnabled ? null : new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (pullListener != null) {
                        pullListener.onLoadMore(refreshView);
                    }
                }
            }, recyclerView);
            quickAdapter.setEnableLoadMore(loadMoreEnabled);
        }
    }

    public void setRefreshing(boolean refreshing) {
        refreshView.setRefreshing(refreshing);
    }

    /** A refresh or a page has arrived: the header goes away and the next page may load. */
    public void pullComplate() {
        refreshView.setRefreshing(false);
        if (adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter) adapter).isLoading()) {
            ((BaseQuickAdapter) adapter).loadMoreComplete();
        }
    }

    /** There are no more pages; the footer says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There are no more pages; gone hides the footer instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        refreshView.setRefreshing(false);
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).loadMoreEnd(gone);
        }
    }

    /** The request failed: the header goes away and the footer offers to try again. */
    public void networkError() {
        refreshView.setRefreshing(false);
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).loadMoreFail();
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
}
