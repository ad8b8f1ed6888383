/*
 * Loads one order's detail by the id given to setOrderId and hands it to a subclass through
 * onSrvGetOrderDetail, and also offers refund and navigation helpers. setOrderId has to be called
 * before initData runs, because initData sends mOrderId as it stands. When the detail loads, the
 * first result is kept in mCouponEntity before the subclass hook runs. Each outcome of the detail
 * request, success or error, ends with requestDone.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;

import java.util.List;

public abstract class BaseSrvOnlineOrderDetailSerFragment extends
		BaseMapPhoneFragment {

	/**
	 * Held per instance, so each screen keeps the order id passed to its own setOrderId call.
	 */
	protected Long mOrderId;

	/**
	 * Subclass hook that receives the three results of the detail request in the order the
	 * callback delivered them.
	 */
	protected abstract void onSrvGetOrderDetail(CouponEntity couponEntity,
			ImageSpecEntity imageSpecEntity,
			List<CouponEntity> orderItemEntities);


	@Override
	protected void initData() {
		sendRequest(mNetClient.getReplyService().loadThread(
				mOrderId, new Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>>() {

					@Override
					public void onError(String code, String message) {
						showToast("获取订单详情失败:" + message);
						requestDone();
					}

					@Override
					public void onSuccess2(CouponEntity couponEntity,
							ImageSpecEntity imageSpecEntity,
							List<CouponEntity> orderItemEntities) {
						// Kept before the hook runs, so the hook already sees the cached entity.
						mCouponEntity = couponEntity;
						onSrvGetOrderDetail(couponEntity,
								imageSpecEntity,
								orderItemEntities);
						requestDone();
					}

				}));
	}

	public void setOrderId(Long orderId) {
		mOrderId = orderId;
	}

	protected void mcSrvRequestRefund(String orderId) {
		// The order id goes to the shop service as a String, unlike the Long used for loading the
		// detail.
		sendRequest(mNetClient.getShopService().refundOrder(orderId,
				new Callback1() {
					@Override
					public void onError(String code, String message) {
						showToast("退款失败:" + message);
						requestDone();
					}

					// The raw callback delivers its result as Object
					@Override
					public void onSuccess(Object result) {
						// Casting routes the result to the typed overload below.
						onSuccess((String) result);
					}

					public void onSuccess(String info) {
						// After a successful refund, requestData runs again and requestDone is not
						// called at this point.
						requestData();
					}

				}));
	}

	private CouponEntity mCouponEntity;

	protected void mallGotoReturnCommodityPage(Long orderId, CartItem cartItemEntity) {
		// The order id and cart item are passed unchanged to the navigator, which opens its report
		// screen from the current activity.
		Navigators.getQuickTestNavigator().openViolationReport(getActivity(),
                orderId,
				cartItemEntity);
	}
}
