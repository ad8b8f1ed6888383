/*
 * Backs a screen where the user enters shipping details for an existing return. initData loads the
 * list of express companies. When a return id is set, it also loads the return's detail and return
 * address and hands each result to a subclass hook. mallRequestSubmit sends the tracking number,
 * the chosen company's id and the return id, then closes the host activity on success. setReturnId
 * sets the return id, and the instance Bundle carries it across recreation.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.model.Refund;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.List;

public abstract class BaseReturnDeliveryFragment extends RootFragment {
	private static final String TAG = "BaseReturnDeliveryFragment";
	private Long mReturnId;

	@Override
	protected void initData() {
		// Runs whatever the return id is, so the company list can still reach the subclass when
		// the id check fails.
		getExpressCompanies();
		// Both null and 0 count as missing. 0 is also what onViewStateRestored stores when no id
		// was saved, because getLong defaults to 0.
		if (mReturnId == null || mReturnId == 0) {
			showToast("退货ID错误");
		} else {
			getReturnDetailInfo(mReturnId);
		}
	}

	private void getReturnDetailInfo(Long returnId) {
		sendRequest(mNetClient.getProfileService().orderListApi()
				.getAfterSaleDetail(returnId, new ApiService.Callback2<Refund, AddressEntity>() {

					@Override
					public void onSuccess(Refund refund, AddressEntity addressEntity) {
						// The address hook runs before the detail hook, and requestDone runs only
						// after both.
						onMallGetReturnAddress(addressEntity);
						onMallGetReturnDetail(refund);
						requestDone();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						showToast("获取退货信息失败");
						requestDone();
					}
				}));
	}

	private void getExpressCompanies() {
		sendRequest(mNetClient.getProfileService().orderListApi()
				.getRegionList(new ApiService.Callback1<List<Entity>>() {

					@Override
					public void onSuccess(List<Entity> expressCompaniesList) {
						onMallGetExpressList(expressCompaniesList);
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						showToast("获取快递公司列表失败");
					}
				}));
	}

	protected abstract void onMallGetExpressList(
			List<Entity> expressCompaniesList);

	protected void mallRequestSubmit(String deliveryNumber, Entity expressItem) {
		// expressItem must be non-null, because its entityId is read while the request is built.
		// mReturnId is passed as it is, even when null.
		sendRequest(mNetClient.getProfileService().orderListApi()
				.confirmReceipt(deliveryNumber, expressItem.entityId,
						mReturnId, new ApiService.Callback1<Boolean>() {

							@Override
							public void onSuccess(Boolean success) {
								showToast("提交成功");
								finishActivityAttached();
							}

							@Override
							public void onError(String errorCode,
									String errorMessage) {
								showToast("提交失败:" + errorMessage);
							}
						}));
	}

	protected abstract void onMallGetReturnAddress(
			AddressEntity returnAddressEntity);

	/**
	 * 刷新商品信息
	 */
	protected abstract void onMallGetReturnDetail(
			Refund refund);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mReturnId != null) {
			outState.putLong("return_id", mReturnId);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			mReturnId = savedInstanceState.getLong("return_id");
		}
	}

	public void setReturnId(Long returnId) {
		mReturnId = returnId;
	}
}
