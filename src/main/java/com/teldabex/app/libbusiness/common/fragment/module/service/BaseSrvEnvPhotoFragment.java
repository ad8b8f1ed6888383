/*
 * On initData, calls the reply service's loadReplies for the merchant ID set by setMerchantId,
 * with 0 and 100 as the paging arguments. Success passes the list to onSrvGetPhotos, failure shows
 * a toast with the server message, and both end with requestDone.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseSrvEnvPhotoFragment extends RootFragment {

	private Long mMerchantId;

	@Override
	protected void initData() {
		sendRequest(mNetClient.getReplyService().loadReplies(mMerchantId, 0, 100,
				new ApiService.Callback1<List<Attribute>>() {

					@Override
					public void onSuccess(List<Attribute> photos) {
						onSrvGetPhotos(photos);
						requestDone();
					}

					@Override
					public void onError(String code, String message) {
						showToast("获取相册失败:" + message);
						requestDone();
					}
				}));
	}

	protected abstract void onSrvGetPhotos(List<Attribute> photos);

	public void setMerchantId(Long mMerchantId) {
		this.mMerchantId = mMerchantId;
	}

}
