/*
 * Once the parent's setup has run, asks the cart API for the status of the current report and
 * passes the two returned strings to the subclass hook; on failure it shows a toast with the
 * server message.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;

public abstract class BaseReportResultFragment extends BaseAbstractReportFragment {

	@Override
	protected void initData() {
		super.initData();
		sendRequest(mNetClient.getProfileService().cartApi()
				.fetchStatus(reportId, new ApiService.Callback2<String, String>() {

					@Override
					public void onSuccess(String result1, String result2) {
						requestDone();
						onGetReportResult(result1, result2);
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						requestDone();
						showToast("获取体检分类子目录失败：" + errorMessage);
					}
				}));
	}

	/**
	 * Receives the first and second success strings in that order. It runs only after requestDone,
	 * so the loading state has already ended when a subclass renders.
	 */
	protected abstract void onGetReportResult(String resultUrl,
			String doctorSuggestion);
}
