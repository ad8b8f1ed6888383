/*
 * A paged list fragment that searches the order service's searchProducts. Each page request sends
 * an empty keyword, the findall flag, the minintegral and maxintegral strings, the page and the
 * page size, and forwards the result page to onIShopGetCommodities. Callers set these values
 * through the setters before initData triggers the first refresh. requestPic separately fetches a
 * list of integers and a list of picture strings for the APP_INTEGER_GOODS key, and passes them to
 * onGetIntegral and onGetIntegralPic.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import com.teldabex.app.libbusiness.common.fragment.base.SimpleListFragment;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseIShopNote extends SimpleListFragment {
	private String minintegral;
	private String maxintegral;
	private boolean findall;
	/**
	 * Only stored for subclasses; no request in this class reads it.
	 */
	private String img_head;

	public String getImg_head() {
		return img_head;
	}

	public String getMaxintegral() {
		return maxintegral;
	}

	public String getMinintegral() {
		return minintegral;
	}

	protected void gotoCommodityDetailPage(PriceEntity entity) {
		Navigators.getPageNavigator().gotoCommodityDetail(getActivity(), entity.entityId);
	}

	// list fragment
	@Override
	protected void initData() {
		super.initData();
		refresh();
	}

	public boolean isFindall() {
		return findall;
	}

	@Override
	protected void loadData(final int page, int pageSize) {
		// Both bounds are passed as strings and are null if their setters were never called; every
		// page request reads the current values.
		sendRequest(mNetClient.getOrderService().searchProducts("", isFindall(),
				getMinintegral(), getMaxintegral(), page, pageSize,
				new ApiService.Callback1<List<ImageDisplayEntity>>() {

					@Override
					public void onSuccess(List<ImageDisplayEntity> commodities) {
						onIShopGetCommodities(commodities, page);
						requestDone();
					}

					@Override
					public void onError(String code, String message) {
						requestDone();
					}
				}));
	}

	public abstract void onIShopGetCommodities(List<ImageDisplayEntity> commodities,
			int page);

	public void setFindall(boolean findall) {
		this.findall = findall;
		
	}

	public void setImg_head(String img_head) {
		this.img_head = img_head;
		
	}

	public void setMaxintegral(String maxintegral) {
		this.maxintegral = maxintegral;
		
	}

	public void setMinintegral(String minintegral) {
		this.minintegral = minintegral;
		
	}

	protected void requestPic(){
		// Nothing here orders the two requests, so subclasses should not assume onGetIntegral runs
		// before onGetIntegralPic; on error, neither one is called.
		sendRequest(mNetClient.getOrderService().loadCategories(new ApiService.Callback1<List<Integer>>() {
		
		@Override
		public void onSuccess(List<Integer> integrals) {
			onGetIntegral(integrals);
		}
		
		@Override
		public void onError(String code, String message) {
		}
	}));		
		sendRequest(mNetClient.getOrderService().loadKeywords("APP_INTEGER_GOODS",new ApiService.Callback1<List<String>>() {
			@Override
			public void onSuccess(List<String> pics) {
				onGetIntegralPic(pics);
			}

			@Override
			public void onError(String code, String message) {
			}
		}));
		
	}
	
	public abstract void onGetIntegral(List<Integer> integrals);
	public abstract void onGetIntegralPic(List<String> pics);
}
