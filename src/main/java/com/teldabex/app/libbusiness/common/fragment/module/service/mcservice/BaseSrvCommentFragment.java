/*
 * Base for a screen that submits an evaluation for one coupon record, which is set through
 * setCouponEntity.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.GetImageFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.order.api.OrderApi.OrderParam;

public abstract class BaseSrvCommentFragment extends GetImageFragment {
	private CouponEntity mCouponEntity;

	@Override
	protected void initData() {
		// Passes whatever setCouponEntity stored, possibly null, so setCouponEntity must be called
		// before initData for the subclass to get data.
		onSrvGetMerchantInfo(mCouponEntity);
	}

	protected void srvRequestSubmit(OrderParam data) {
		// Reads mCouponEntity.entityId, so submitting with no entity set throws
		// NullPointerException.
		sendRequest(mNetClient.getShopService().submitCouponRecord(mCouponEntity.entityId, data, new Callback1<String>() {
			@Override
			public void onSuccess(String data) {
				showToast("评价服务成功");
				finishActivityAttached();
				requestDone();
			}

			@Override
			public void onError(String errorCode, String message) {
				showToast("评价服务失败:" + message);
				requestDone();
			}
		}));
	}
	
	public void setCouponEntity(CouponEntity couponEntity) {
		mCouponEntity = couponEntity;
	}

	protected abstract void onSrvGetMerchantInfo(CouponEntity data);

}
