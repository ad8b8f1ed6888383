/*
 * Shows the user's own comments in a pull-to-refresh list styled as MY_COMMENT. Pull gestures call
 * the base refresh and loadMore, and the list's append and commodity callbacks forward to
 * base-class requests and navigation. Each page of results from onMallGetMyComments goes through
 * fillDatas into the list adapter.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseMyCommentsListFragment;
import com.melmera.teldabex.phasetwo.common.widget.CommentListView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityCommentView;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.List;

/**
 * 我的评论列表fragment
 */

public class MyCommentsListFragment extends BaseMyCommentsListFragment implements CommodityCommentView.ActionListener,
        PullToRefreshLayout.OnRefreshListener {
    private CommentListView mCommentListView;

    @Override
    protected View getLayout(LayoutInflater castedLayoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The list view is built in code rather than inflated from a layout, so the inflater and
        // container go unused; mCommentListView must be set here before any results reach
        // fillDatas.
        mCommentListView = CommentListView.inflate2(getActivity(), this);
        mCommentListView.setViewStyle(
                CommodityCommentView.ViewStyle.MY_COMMENT);
        mCommentListView.getRefreshListView().getPullRefreshLayout().setOnRefreshListener(this);
        mCommentListView.getRefreshListView().setBackgroundColor(Color.parseColor("#FFFFFF"));
        return mCommentListView;
    }

    @Override
    protected void initLayout(View rootView) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh();
    }

    @Override
    public void onAppendComment(CommentEntity appendedComment) {
        mallRequestAppendComment(appendedComment);
    }

    @Override
    public void onCommidityInfoClick(View v, CommentEntity clickedComment) {
        mallGotoCommodityDetailPage(clickedComment.commodityId);
    }

    @Override
    protected void onMallGetMyComments(List<CommentEntity> comments, int currentPage) {
        fillDatas(comments, currentPage);
    }

    private void fillDatas(List<CommentEntity> comments, int page) {
        BaseListAdapter adapter = mCommentListView.getAdapter();
        // Page 0 is a reload and clears old rows first, so an empty or null page 0 leaves the list
        // empty.
        if (page == 0) {
            adapter.clearData();
        }

        if (comments != null && comments.size() > 0) {
            adapter.addDataList(comments);
        } else if (page > 0) {
            showToast("没有更多数据");
        }

        // Both the load-more and refresh indicators are finished with 0 on every call, whichever
        // gesture started the request.
        adapter.notifyDataSetChanged();
        mCommentListView.getRefreshListView().getPullRefreshLayout().loadmoreFinish(0);
        mCommentListView.getRefreshListView().getPullRefreshLayout().refreshFinish(0);
    }
}
