/*
 * Pages through after-sale refund records. initData and each loadData call fetch a slice by start
 * index and count and pass it to the subclass. onResume also calls refresh from the paging base
 * every time the screen comes back. Row actions either open the delivery-info screen for a return
 * id or withdraw a refund and then reload from the first page.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.Refund;
import com.teldabex.app.libbusiness.common.fragment.base.SimplePageIndexFragment;

import java.util.List;

public abstract class BaseReturnListFragment extends SimplePageIndexFragment {
	private static final String TAG = "BaseReturnListFragment";

	@Override
	protected void initData() {
		// Starts at index 0 with the base class page size; loadData makes the same request for
		// later pages.
		getReturnList(0, getCountOfOnePage());
	}

	@Override
	protected void loadData(int index, int count) {
		getReturnList(index, count);
	}

	private void getReturnList(int index, int count) {
		sendRequest(mNetClient.getProfileService().orderListApi().getAfterSaleList(index, count, new ApiService.Callback1<List<Refund>>() {

					@Override
					public void onSuccess(List<Refund> returnList) {
						onMallGetReturnCommodities(returnList);
						requestDone();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						requestDone();
					}
				}));
	}

	protected abstract void onMallGetReturnCommodities(List<Refund> returnList);

	/**
	 * 获取更新填写退货单信息，当前页面返回刷新
	 */
	protected void mallRequestFillDeliveryInfo(Long returnId) {
		Navigators.getQuickTestNavigator().fillDeliveryInfo(getActivity(),
				returnId);
	}

	protected void mallRequestRemove(Long returnId) {

	}

	/**
	 * Withdraws the pending return of the refund's order (refundId).
	 */
	protected void mallRequestCancelReturn(Refund refund) {
		sendRequest(mNetClient.getProfileService().orderListApi()
				.rejectRefund(refund.refundId, new ApiService.Callback1<Integer>() {

					@Override
					public void onSuccess(Integer success) {
						showToast("取消成功");
						requestDone();
						// Calling initData reloads from index 0, not from the page the user was
						// on.
						initData();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						showToast("取消失败:" + errorMessage);
						requestDone();
					}
				}));
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}
}
