/*
 * Ties a RecommendStoreListRequest to Volley success and error listeners, so the base request
 * delivers a parsed RecommStoreResult or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.RecommStoreResult;

public class RecommendStoreListCall extends ApiRequest<RecommStoreResult>{

	public RecommendStoreListCall( RecommendStoreListRequest sendData,com.android.volley.Response.Listener<RecommStoreResult> listener,com.android.volley.Response.ErrorListener errorListener) {
		super(sendData,listener, errorListener);
	}

}
