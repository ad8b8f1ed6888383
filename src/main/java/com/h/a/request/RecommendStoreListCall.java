package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.RecommStoreResult;

/**
 * Ties RecommendStoreListRequest to RecommStoreResult and hands both listeners to ApiRequest.
 */
public class RecommendStoreListCall extends ApiRequest<RecommStoreResult>{

	public RecommendStoreListCall( RecommendStoreListRequest sendData,com.a.a.n.b<RecommStoreResult> listener,com.a.a.n.a errorListener) {
		super(sendData,listener, errorListener);
	}

}
