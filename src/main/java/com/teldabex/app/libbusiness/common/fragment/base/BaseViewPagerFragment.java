/*
 * Base page that shows tabs over a swipeable pager. getLayout builds the pager and its indicator.
 * It fills the pager with plain views from getLayoutList or, when that list is null or empty, with
 * child fragments from getFragmentList, and passes the tab titles to the indicator. Page selection
 * is forwarded to onCurrentPageChanged. The page set through setCurrentPageIndex is shown once the
 * pages are in place.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.FragmentPageAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewPagerAdapter;
import com.teldabex.app.libbusiness.common.widget.HomeViewPager;
import com.teldabex.app.libbusiness.common.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @see {@link FragmentPageAdapter} {@link ViewPagerIndicator} {@link HomeViewPager}
 * 
 */
public abstract class BaseViewPagerFragment extends PageIndexFragment {
	private HomeViewPager mHomeViewPager;
	private ViewPagerIndicator mViewPagerIndicator;

	/**
	 * Page shown when the layout is built; setCurrentPageIndex takes effect only if it is called
	 * before getLayout.
	 */
	private int mCurrentPageIndex = 0;

	/** 子Fragment列表 */
	protected abstract List<FragmentItem> getFragmentList();

	/** 子Layout列表 */
	protected abstract List<ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container);

	@Override
	protected final View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_view_pager, container, false);
		mHomeViewPager = (HomeViewPager) view.findViewById(R.id.vp_examine);
		mViewPagerIndicator = (ViewPagerIndicator) view.findViewById(R.id.vpi_examine);

		mHomeViewPager.setPagingEnabled(true);
		// The indicator is bound at start index 0 before any adapter holds pages; the stored page
		// index is applied at the end.
		mViewPagerIndicator.setViewPager(mHomeViewPager, 0);

		mViewPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				onCurrentPageChanged(position);
			}
		});

		// View pages take priority; the child fragments are used only when initLayout reports no
		// views.
		if (!initLayout(inflater, container)) {
			initChildFragment();
		}

		mViewPagerIndicator.setCurrentItem(mCurrentPageIndex);

		return view;
	}

	private boolean initChildFragment() {
		// Uses the child fragment manager, so the page fragments belong to this fragment.
		FragmentPageAdapter fragmentPagerAdapter = new FragmentPageAdapter(getChildFragmentManager());
		mHomeViewPager.setAdapter(fragmentPagerAdapter);

		List<String> titles = new ArrayList<>();
		List<FragmentItem> list = getFragmentList();
		// With no fragments the adapter stays empty and the indicator gets no titles.
		if (list == null || list.size() == 0) {
			return false;
		}

		for (FragmentItem item : list) {
			fragmentPagerAdapter.addFragment(item.fragment);
			// Blank titles are skipped, so the title list can be shorter than the fragment list.
			if (!TextUtils.isEmpty(item.title)) {
				titles.add(item.title);
			}
		}
		mViewPagerIndicator.setTabItemTitles(titles);
		return false;
	}

	private boolean initLayout(LayoutInflater inflater, ViewGroup container) {
		// The adapter is installed even when the list turns out to be empty; initChildFragment
		// then replaces it.
		ViewPagerAdapter adapter = new ViewPagerAdapter(null);
		mHomeViewPager.setAdapter(adapter);

		List<String> titles = new ArrayList<>();
		List<ViewItem> list = getLayoutList(inflater, container);
		if (list == null || list.size() == 0) {
			return false;
		}

		for (ViewItem item : list) {
			adapter.addPage(item.view);
			// Unlike the fragment path, every title is added here, even a blank one.
			titles.add(item.title);
		}
		mViewPagerIndicator.setTabItemTitles(titles);
		return true;
	}

	/**
	 * PageFragment的切换
	 */
	protected void onCurrentPageChanged(int position) {
	}

	@Override
	protected final void initLayout(View v) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 设置Page索引
	 */
	public void setCurrentPageIndex(int pageIndex) {
		this.mCurrentPageIndex = pageIndex;
	}

	/**
	 * 设置ViewPager是否可滑动
	 */
	protected void setViewPagerEnable(boolean isEnable) {
		// Needs getLayout to have run, since mHomeViewPager is assigned there.
		mHomeViewPager.setPagingEnabled(isEnable);
	}

	/**
	 * 获取头部 ViewPagerIndicator view
	 */
	protected View getViewPagerIndicator() {
		return mViewPagerIndicator;
	}

	/** 隐藏头部 ViewPagerIndicator view */
	protected void hideIndicator() {
		// Hiding the tabs also stops swiping, so the page can then change only from code;
		// showIndicator restores both.
		if (mViewPagerIndicator != null) {
			mViewPagerIndicator.setVisibility(View.GONE);
			mHomeViewPager.setPagingEnabled(false);
		}
	}

	/** 显示头部 ViewPagerIndicator view */
	protected void showIndicator() {
		if (mViewPagerIndicator != null) {
			mViewPagerIndicator.setVisibility(View.VISIBLE);
			mHomeViewPager.setPagingEnabled(true);
		}
	}

	public static class FragmentItem {
		public String title;
		public Fragment fragment;

		public FragmentItem() {
		}

		public FragmentItem(String title, Fragment fragment) {
			this.title = title;
			this.fragment = fragment;
		}
	}

	public static class ViewItem {
		public String title;
		public View view;

		public ViewItem() {
		}

		public ViewItem(String title, View view) {
			this.title = title;
			this.view = view;
		}
	}
}
