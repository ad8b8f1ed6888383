/*
 * Fills a banner-and-list index page. Banners come from the address service's searchItems with the
 * key APP_INDEX_INTEGRAL_MALL, the board section is answered with null, there is no top view, and
 * board clicks do nothing. After initData the list refreshes, and each page from the order
 * service's loadBrands goes to onIShopGetCommodities with its page number. Tapping a commodity
 * opens its detail page by entityId.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import android.view.LayoutInflater;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.BannerTabBoardFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseIShopIndexFragment extends BannerTabBoardFragment {
	@Override
	public void getBannerItemsList(final BannerItemsCallback callback) {
		sendRequest(mNetClient.getAddressService().searchItems("APP_INDEX_INTEGRAL_MALL",
				new ApiService.Callback2<List<FeedItem>, String>() {
					@Override
					public void onSuccess(List<FeedItem> homeBannerItems, String nextId) {
						// A null callback only skips the delivery: the request still runs and
						// requestDone still ends it. The nextId in the response is not used.
						if (callback != null)
							callback.onBannerItemsLoaded(homeBannerItems);
						requestDone();
					}

					@Override
					public void onError(String code, String message) {
						requestDone();
					}
				}));
	}

	@Override
	public void getBoardItemsList(BoardItemsCallback callback) {
		// Answers at once with null instead of a list, so the base class gets no board items.
		callback.onBoardItemsLoaded(null);
	}

	@Override
	public void onBoardItemClick(int position) {

	}

	@Override
	public View getTopView(LayoutInflater inflater) {
		return null;
	}

	protected void gotoCommodityDetailPage(CartItem entity) {
		Navigators.getPageNavigator().gotoCommodityDetail(getActivity(), entity.entityId);
	}

	// list fragment
	@Override
	protected void initData() {
		super.initData();
		refresh();
	}

	@Override
	protected void loadData(final int page, int pageSize) {
		sendRequest(mNetClient.getOrderService().loadBrands(page, pageSize,
				new ApiService.Callback1<List<CartItem>>() {

					@Override
					public void onSuccess(List<CartItem> commodities) {
						onIShopGetCommodities(commodities, page);
						requestDone();
					}

					@Override
					public void onError(String code, String message) {
						requestDone();
					}
				}));
	}

	public abstract void onIShopGetCommodities(List<CartItem> commodities, int page);
}
