/*
 * Base for a paged product list filled from the order service's searchProducts, using a filter
 * held in fields: the findall flag and the min/max integral bounds. loadData serves the list's own
 * paging and hands each page to onIShopGetCommodities. getHotIntegralList runs the same search
 * with a different first argument and hands its results to onIHotIntegralList. Each request reads
 * the filter fields when it is built, so set them before a load.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.teldabex.app.libbusiness.common.fragment.base.SimpleListFragment;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;

import java.util.List;

public abstract class BaseIntegrateFragment extends SimpleListFragment {

	/**
	 * Read by both searches when each request is built; the two string bounds are passed to the
	 * service exactly as stored.
	 */
	private boolean findall;
	private String minintegral;
	private String maxintegral;
	public boolean isFindall() {
		return findall;
	}
	public void setFindall(boolean findall) {
		this.findall = findall;
	}
	public String getMinintegral() {
		return minintegral;
	}
	public void setMinintegral(String minintegral) {
		this.minintegral = minintegral;
	}
	public String getMaxintegral() {
		return maxintegral;
	}
	public void setMaxintegral(String maxintegral) {
		this.maxintegral = maxintegral;
	}
	@Override
	protected void initData() {
		super.initData();
		refresh();
	}
	@Override
	protected void initLayout(View rootView) {
		super.initLayout(rootView);
		// Only pulling up from the bottom of the list is enabled; pulling down from the top does
		// nothing.
		mPullToRefreshScrollView.setMode(Mode.PULL_FROM_END);

	}
	@Override
	protected void loadData(final int page, int size) {

		sendRequest(mNetClient.getOrderService().searchProducts("", isFindall(), getMinintegral(), getMaxintegral(), page, size, new Callback1<List<ImageDisplayEntity>>() {
			@Override
			public void onSuccess(List<ImageDisplayEntity> data) {
				onIShopGetCommodities(data, page);
				requestDone();
			}
			@Override
			public void onError(String errorCode, String message) {
				// On error only requestDone runs, and onIShopGetCommodities is not called for that
				// page.
				requestDone();
			}
		}));
	}
	
	public abstract void onIShopGetCommodities(List<ImageDisplayEntity> data, int page);
	public abstract void onIHotIntegralList(List<ImageDisplayEntity> data, int page);
	
	
	protected void getHotIntegralList(final int page, int size) {

		// Differs from loadData only in the first search argument and the extra true passed to
		// sendRequest; results go to onIHotIntegralList along with the requested page number.
		sendRequest(mNetClient.getOrderService().searchProducts("2", isFindall(), getMinintegral(), getMaxintegral(), page, size, new Callback1<List<ImageDisplayEntity>>() {
			@Override
			public void onSuccess(List<ImageDisplayEntity> data) {
				onIHotIntegralList(data, page);
				requestDone();
			}
			@Override
			public void onError(String errorCode, String message) {
				requestDone();
			}
		}), true);
	}
}
