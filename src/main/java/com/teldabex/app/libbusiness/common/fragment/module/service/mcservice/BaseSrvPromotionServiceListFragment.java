/*
 * Lists promotional coupons in pages. Each one opens a service detail screen when tapped. loadData
 * ignores the tab position when building its request, so every tab asks the server for the same
 * pages. It passes the position back only so the listener can place the results. The detail screen
 * gets both the coupon's entity id and the id of the current city stored in shared preferences.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

public abstract class BaseSrvPromotionServiceListFragment
		extends PullToRefreshListViewPagerFragment<CouponEntity> {

	@Override
	protected void loadData(final int position, final int pageIndex,
			final int countOfOnePage, final DataLoaderListener<CouponEntity> listener) {
		// Only the page index and page size are sent. For example, page 2 with 10 per page asks
		// for that slice whatever the tab is.
		sendRequest(mNetClient.getShopService().loadCouponsPaged(pageIndex, countOfOnePage,
				new Callback1() {
					@Override
					public void onError(String code, String message) {
						// Unlike the other order screens, this toast does not include the server's
						// message.
						showToast("获取促销服务失败");
						requestDone();
					}

					// The raw callback delivers its result as Object
					@Override
					public void onSuccess(Object result) {
						onSuccess((List) result);
					}

					public void onSuccess(List<CouponEntity> values) {
						// The position passed back comes from the request, so results land on the
						// tab that asked for them.
						listener.onDataLoaded(position, values, pageIndex);
						requestDone();
					}

				}));
	}

	@Override
	protected void onListItemClick(int position, CouponEntity couponEntity) {
		// The current city is read from shared preferences at click time, so the city passed along
		// is the one saved when the item is tapped.
		Navigators.getNavigatorFactory().gotoServiceDetail(getActivity(),
				couponEntity.entityId, SharePreference
                        .getCurrentCity(getActivity()).entityId);
	}
}
