/*
 * Backs an order form. It holds the chosen coupon entity and a quantity, and submits them to get a
 * payment page. setCouponEntity has to be called before mcSrvRequestSubmit, which reads
 * mCouponEntity.entityId. initData passes the entity to the subclass only when one has been set. A
 * successful submit opens the payment screen and then finishes the host activity.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;

public abstract class BaseSrvOrderFormFragment extends RootFragment {

	protected abstract void onSrvGetOrderInfo(CouponEntity couponEntity);

	@Override
	protected void initData() {
		// With no entity set, the subclass hook is skipped and the form gets no order info.
		if (mCouponEntity != null)
			onSrvGetOrderInfo(mCouponEntity);
	}

	private CouponEntity mCouponEntity;

	public void setCouponEntity(CouponEntity couponEntity) {
		mCouponEntity = couponEntity;
	}

	private int mCount;

	public BaseSrvOrderFormFragment() {
		super();
		// The quantity starts at 1, so a submit with no selection orders one item.
		mCount = 1;
	}

	protected void mcSrvRequestCountSelected(int count) {
		mCount = count;
	}

	protected void mcSrvRequestSubmit(final int payType) {
		// Sends the entity id and the current quantity. For example, choosing 3 through
		// mcSrvRequestCountSelected submits a count of 3.
		sendRequest(mNetClient.getShopService().loadPaymentPage(mCouponEntity.entityId, mCount, new Callback3<Long, String, Float>(){

			@Override
			public void onSuccess2(Long orderId, String orderNumber, Float orderPrice) {
				Navigators.getNavigatorFactory().gotoPay(getActivity(), ShopActions.ShopType.mc_service, orderId, orderNumber, orderPrice, false);
				requestDone();
				// The host activity is finished after navigating, so back from the payment screen
				// does not return to this form.
				finishActivityAttached();
			}

			@Override
			public void onError(String code, String message) {
				showToast("提交订单失败:" + message);
				requestDone();
			}

		}));
	}

}
