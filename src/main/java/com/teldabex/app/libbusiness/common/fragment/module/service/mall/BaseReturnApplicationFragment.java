/*
 * Drives a return request for one cart item of a trade order. The host calls setCommodityEntity
 * first, and initData then hands the item to the subclass for display.
 * mallRequestSubmitApplication checks the inputs and sends a refund request with the message the
 * subclass supplies. On success it closes the host activity; on failure the screen stays open for
 * a retry. Both fields are written to the instance Bundle and read back from it, so they survive
 * recreation.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;
import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseReturnApplicationFragment extends RootFragment {
	private static final String TAG = "BaseReturnApplicationFragment";
	private Long mTradeOrderId;
	private CartItem mCommodityEntity;

	@Override
	protected void initData() {
		if (mCommodityEntity != null) {
			onMallGetCommodity(mCommodityEntity);
		}
	}

	protected abstract String mallGetMessage();

	protected void mallRequestSubmitApplication() {
		if (mTradeOrderId == null || mCommodityEntity == null) {
			showToast("参数错误");
			return;
		}

		String message = mallGetMessage();
		// Rejects null, empty and whitespace-only text; the trim makes input like "   " count as
		// empty.
		if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
			showToast("您有什么话想对我们说嘛？");
			return;
		}

		sendRequest(mNetClient.getProfileService().orderListApi().submitRefund(mTradeOrderId,
						mCommodityEntity.entityId, mCommodityEntity.title,
						message, new ApiService.Callback1<Boolean>() {

							@Override
							public void onSuccess(Boolean success) {
								showToast("申请退货成功");
								requestDone();
								finishActivityAttached();
							}

							@Override
							public void onError(String errorCode,
									String errorMessage) {
								showToast("申请退货失败:" + errorMessage);
								requestDone();
							}
						}));
	}

	protected abstract void onMallGetCommodity(CartItem commodityEntity);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mTradeOrderId != null) {
			outState.putLong("trade_order_id", mTradeOrderId);
		}
		if (mCommodityEntity != null) {
			outState.putParcelable("commodity_parcel", mCommodityEntity);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// getLong returns 0 when the key is absent, so a Bundle saved without an order id
			// restores 0L rather than null. That value passes the null check in
			// mallRequestSubmitApplication.
			mTradeOrderId = savedInstanceState.getLong("trade_order_id");
			mCommodityEntity = savedInstanceState
					.getParcelable("commodity_parcel");
		}
	}

	public void setCommodityEntity(Long tradeOrderId,
			CartItem commodityEntity) {
		mTradeOrderId = tradeOrderId;
		mCommodityEntity = commodityEntity;
	}
}
