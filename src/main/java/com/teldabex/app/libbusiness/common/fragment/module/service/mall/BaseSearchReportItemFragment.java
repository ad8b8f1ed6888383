/*
 * Searches report items by keyword through the cart API and hands the resulting list to the
 * subclass. gotoEditReportItem leaves this fragment and opens the editor for one item of the
 * current report.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;

import java.util.List;

public abstract class BaseSearchReportItemFragment
		extends BaseAbstractReportFragment {
	protected abstract void onSearchResult(
			List<OrderItemEntity> resultSearchList);

	protected void gotoEditReportItem(Long itemId) {
		exitFragment();
		Navigators.getQuickTestNavigator().editReportItem(reportId, reportName,
				itemId, false, getActivity());
	}

	public void onSearchInput(String keyWord) {
		sendRequest(mNetClient.getProfileService().cartApi()
				.searchSchedules(keyWord,
						new ApiService.Callback1<List<OrderItemEntity>>() {

							@Override
							public void onSuccess(
									List<OrderItemEntity> allReportItemsList) {
								// requestDone comes before onSearchResult, so the loading state
								// ends before the subclass renders the results.
								requestDone();
								onSearchResult(allReportItemsList);
							}

							@Override
							public void onError(String errorCode,
									String errorMessage) {
								requestDone();
								showToast("获取体检分类主目录失败：" + errorMessage);
							}
						}));
	}
}
