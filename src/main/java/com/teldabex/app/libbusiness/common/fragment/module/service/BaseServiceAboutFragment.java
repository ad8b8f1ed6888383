/*
 * After the parent's initData, requests a text body from the list service's loadList and passes it
 * to requestSetContent on success. Both success and error end with requestDone, and an error shows
 * nothing.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import com.teldabex.app.libbusiness.common.fragment.simple.SimpleAboutFragment;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

public class BaseServiceAboutFragment extends SimpleAboutFragment {
	@Override
	protected void initData() {
		super.initData();
		sendRequest(mNetClient.getListService().loadList(new ApiService.Callback1<String>() {

			@Override
			public void onSuccess(String content) {
				requestSetContent(content);
				requestDone();
			}

			@Override
			public void onError(String code, String message) {
				requestDone();
			}
		}));
	}
}
