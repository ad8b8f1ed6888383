/*
 * Base for a paged product list for one sid. loadData fetches loadProducts pages for that sid and
 * passes each to onIShopGetCommodities. requestPic loads a string list for code through
 * loadKeywords and gives it to onGetIntegralPic. Set sid before initData, which calls refresh, and
 * set code before requestPic.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.SimpleListFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;

import java.util.List;

public abstract class BaseServiceFavorableFragment extends SimpleListFragment {
	public String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private Long sid;

	public Long getSid() {
		return sid;
	}

	public void setSid(Long sid) {
		this.sid = sid;
	}

	@Override
	protected void initData() {
		super.initData();
		refresh();
	}

	@Override
	protected void loadData(final int page, int size) {
		// sid is passed as a Long that may be null; on error only requestDone runs, so the
		// subclass gets no page.
		sendRequest(mNetClient.getOrderService().loadProducts(sid, page, size, new Callback1<List<PriceDetailEntity>>() {
			@Override
			public void onSuccess(List<PriceDetailEntity> data) {
				onIShopGetCommodities(data, page);
				requestDone();
			}

			@Override
			public void onError(String errorCode, String message) {
				requestDone();
			}
		}));
	}
	
	public abstract void onIShopGetCommodities(List<PriceDetailEntity> data, int page);
	public abstract void onGetIntegralPic(List<String> data);
	
	protected void gotoCommodityDetailPage(CartItem item) {
		// Opens the commodity detail for the item's entity id; item must be non-null.
		Navigators.getPageNavigator().gotoCommodityDetail(getActivity(), item.entityId);
	}
	
	protected void requestPic() {
		sendRequest(mNetClient.getOrderService().loadKeywords(getCode(), new Callback1<List<String>>() {
			@Override
			public void onSuccess(List<String> integralPicPathes) {
				onGetIntegralPic(integralPicPathes);
			}

			@Override
			public void onError(String errorCode, String message) {
			}
		}));
	}
	
}
