/*
 * Ties a YouLikeStoreListRequest to Volley success and error listeners, so the base request
 * delivers a parsed YouLikeData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.YouLikeData;

public class YouLikeStoreListCall extends ApiRequest<YouLikeData> {

	public YouLikeStoreListCall(YouLikeStoreListRequest sendData,com.android.volley.Response.Listener<YouLikeData> listener,com.android.volley.Response.ErrorListener errorListener) {
		super(sendData,listener, errorListener);
	}

}
