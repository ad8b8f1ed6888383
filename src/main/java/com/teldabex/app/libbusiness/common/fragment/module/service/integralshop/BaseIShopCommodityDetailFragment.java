/*
 * Loads one commodity by the ID given to setCommodityId, keeps it in mCommodityEntity and passes
 * it to onIShopGetCommodity. iShopRequestSubmit then checks stock for a quantity of 1. If the
 * exchange is allowed, it raises the entity's position as the exchange count, adds the entity to
 * the local shopping-cart store and opens the exchange result page; otherwise it shows a toast
 * with the reason.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.db.mgr.IShoppingCartMgr;

public abstract class BaseIShopCommodityDetailFragment extends RootFragment {

	private Long mCommodityId;

	protected CartItem mCommodityEntity;

	/**
	 * 提交兑换订单后跳转
	 */
	protected void iShopRequestSubmit() {
		// A missing commodity ID makes submit do nothing: no stock check, toast or navigation.
		if (mCommodityId != null) {
			sendRequest(mNetClient.getOrderService().checkStock(mCommodityId, 1,
					new ApiService.Callback2<Boolean, String>() {

						@Override
						public void onSuccess(Boolean allowed, String reason) {
							// Relies on initData having stored mCommodityEntity before submit is
							// triggered; each allowed submit adds one, so two submits starting
							// from 0 leave position at 2.
							if (allowed) {
								mCommodityEntity.position++; // 使用position 字段来存储兑换数量

								IShoppingCartMgr.addCommodity(mCommodityEntity);

								Navigators.getPageNavigator()
										.gotoExchangeResult(getActivity());
							} else{
								showToast("不能兑换:"+reason);
							}
							requestDone();
						}

						@Override
						public void onError(String code, String message) {
							requestDone();
						}
					}));
		}
	}

	@Override
	protected void initData() {
		// Without a commodity ID nothing is requested, and onIShopGetCommodity never runs.
		if (mCommodityId != null) {
			sendRequest(mNetClient.getOrderService().loadProduct(mCommodityId,
					new ApiService.Callback1<CartItem>() {

						@Override
						public void onSuccess(CartItem commodity) {
							mCommodityEntity = commodity;
							onIShopGetCommodity(commodity);
							requestDone();
						}

						@Override
						public void onError(String code, String message) {
							requestDone();
						}
					}));
		}

	}

	public void setCommodityId(Long commodityId) {
		this.mCommodityId = commodityId;
	}

	protected abstract void onIShopGetCommodity(CartItem commodityEntity);
}
