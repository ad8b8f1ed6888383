/*
 * Ties a PostDetailRequest to Volley success and error listeners, so the base request delivers a
 * parsed PostData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PostData;

public class PostDetailCall extends ApiRequest<PostData> {

	public PostDetailCall(PostDetailRequest sendData, com.android.volley.Response.Listener<PostData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
