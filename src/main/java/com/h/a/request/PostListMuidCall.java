/*
 * Ties a PostListMuidRequest to Volley success and error listeners, so the base request delivers a
 * parsed PostSummaryData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostSummaryData;

public class PostListMuidCall extends ApiRequest<PostSummaryData>{

	public PostListMuidCall( PostListMuidRequest sendData,com.android.volley.Response.Listener<PostSummaryData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
