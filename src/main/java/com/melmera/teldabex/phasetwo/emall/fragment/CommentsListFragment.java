/*
 * Shows comments in five tabs: all, good, with images, low and middle. Each tab is a
 * CommentListView made by newCommentListView and stored in mMaps under its CommentTag. The base
 * class's per-tab result callbacks all go to fillDatas, which finds the tab's adapter by tag,
 * replaces or appends the page and stops the pull indicators. Every tab registers this fragment as
 * its refresh listener, and pull gestures call the base class's refresh and loadMore without
 * saying which tab was pulled.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentsListFragment;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.CommentApi.CommentTag;
import com.melmera.teldabex.phasetwo.common.widget.CommentListView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityCommentView;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class CommentsListFragment extends BaseCommentsListFragment implements PullToRefreshLayout.OnRefreshListener{
	/**
	 * One list view per tag, filled when the base class asks for each tab's layout; fillDatas
	 * needs the tag's entry to be present.
	 */
	private HashMap<CommentTag , CommentListView> mMaps = new HashMap<>();
	
	/**
	 * Page 0 clears the adapter first, so a refresh replaces the list, while later pages append.
	 * An empty or null result on page 0 leaves the list empty, and on page > 0 it shows a toast.
	 * Both indicators are finished on every call because the same path handles refresh and load
	 * more.
	 */
	private void fillDatas(CommentTag tag, List<CommentEntity> entities, int page){
		BaseListAdapter adapter = mMaps.get(tag).getAdapter();
		if (page == 0) {
			adapter.clearData();
		}
		if (entities != null && entities.size() > 0) {

			
			adapter.addDataList(entities);
		} else if (page > 0) {
			showToast("没有更多数据");
		}
		adapter.notifyDataSetChanged();
		mMaps.get(tag).getRefreshListView().getPullRefreshLayout().loadmoreFinish(0);
		mMaps.get(tag).getRefreshListView().getPullRefreshLayout().refreshFinish(0);
	}

	@Override
	protected com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem getAllCommentFormLayout(LayoutInflater inflater) {

		// CommentTag.none is used for the all-comments tab.
		return new com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem("全部", newCommentListView(inflater, CommentTag.none));
	}

	@Override
	protected com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem getHighCommentFormLayout(LayoutInflater inflater) {
		return new com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem("好评", newCommentListView(inflater, CommentTag.good));
	}

	@Override
	protected com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem getImageCommentFormLayout(LayoutInflater inflater) {
		return new com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem("晒单", newCommentListView(inflater, CommentTag.img));
	}

	@Override
	protected com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem getLowCommentFormLayout(LayoutInflater inflater) {
		return new com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem("差评", newCommentListView(inflater, CommentTag.low));
	}

	@Override
	protected com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem getMidCommentFormLayout(LayoutInflater inflater) {
		return new com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment.ViewItem("中评", newCommentListView(inflater, CommentTag.middle));
	}

	@Override
	protected void onMallGetAllComments(List<CommentEntity> entities, int page) {
		fillDatas(CommentTag.none , entities , page);
	}

	@Override
	protected void onMallGetGoodComments(List<CommentEntity> entities, int page) {
		fillDatas(CommentTag.good , entities , page);
	}

	@Override
	protected void onMallGetImgComments(List<CommentEntity> entities, int page) {
		fillDatas(CommentTag.img , entities , page);
	}

	@Override
	protected void onMallGetLowComments(List<CommentEntity> entities, int page) {
		fillDatas(CommentTag.low , entities , page);
	}

	@Override
	protected void onMallGetMiddleComments(List<CommentEntity> entities, int page) {
		fillDatas(CommentTag.middle , entities , page);
	}
	

	private View newCommentListView(LayoutInflater inflater, CommentTag commentTag){
		// Built with the activity context and no parent, and styled as a comment list.
		CommentListView commentListView = CommentListView.inflate2(getActivity(), null);
		commentListView.setViewStyle(CommodityCommentView.ViewStyle.COMMENT_LIST);
		// Every tab shares this fragment as its listener, so a pull does not reveal its tab.
		commentListView.getRefreshListView().getPullRefreshLayout().setOnRefreshListener(this);
		// A second call with the same tag replaces the earlier view in the map.
		mMaps.put(commentTag, commentListView);
		return commentListView;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// No tab information is passed on, because every tab's layout reports to this same method.
		loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refresh();
	}
}
