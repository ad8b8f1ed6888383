/*
 * Base list page that wraps the sections from getLayoutList in a pull-to-refresh scroll view with
 * a back-to-top button. Pulling down calls refresh and pulling up calls loadMore. Every
 * requestDone also ends the refresh animation, so each request finished through it stops the
 * spinner.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.app.Activity;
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

import java.util.List;

/**
 * 列表页面
 */
public abstract class BaseListFragment extends SimplePageIndexFragment {

	/**
	 * Per instance, so it refers to the view from this fragment's own getLayout.
	 */
	public PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * Back-to-top button; it is null until getLayout has run, so enableTopBack must not be called
	 * earlier.
	 */
	private ImageView imageView;
	/**
	 * Holds the host activity only when that activity implements ListListener; otherwise it is
	 * null.
	 */
	private ListListener mListener;

	/**
	 * 获取Layout
	 */
	public abstract List<View> getLayoutList(LayoutInflater inflater);

	@Override
	protected final View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index_base2, null);
		mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh_scroll_view);
		imageView = (ImageView) view.findViewById(R.id.back_to_top);
		mPullToRefreshScrollView.setPullToRefreshOverScrollEnabled(true);
		// BOTH enables the pull-down and pull-up gestures handled below; disablePullToRefresh can
		// switch them off later.
		mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Do work to refresh the list here.
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadMore();
			}
		});

		LinearLayout root = (LinearLayout) view.findViewById(R.id.root);

		// A null list adds nothing; each section fills the width and takes the height of its
		// content.
		List<View> list = getLayoutList(inflater);
		if (null != list) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			for (View v : list) {
				root.addView(v, lp);
			}
		}

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPullToRefreshScrollView.backToTop();
			}
		});

		return view;
	}

	public void enableTopBack(boolean enable) {
		if (enable) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initLayout(View v) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity that does not implement ListListener is still accepted: the cast failure is
		// swallowed and the listener stays null.
		try {
			mListener = (ListListener) activity;
		} catch (ClassCastException e) {
			/** no implement listener */
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * 加载完成，所有的返回都走这个接口
	 */
	protected final void onRefreshComplete() {
		// Checked for null so that calls made before getLayout do nothing.
		if (mPullToRefreshScrollView != null) {
			mPullToRefreshScrollView.onRefreshComplete();
		}
	}

	@Override
	public void requestDone() {
		super.requestDone();
		// Runs after the parent's bookkeeping, so ending a request also closes the pull-to-refresh
		// header.
		onRefreshComplete();
	}

	public interface ListListener {

	}

	public void disablePullToRefresh(){
		if (mPullToRefreshScrollView != null){
			mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}
}
