/*
 * Binds PostSaveParams to the EmptyAckData result type and forwards the params and both listeners
 * to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyAckData;

public class PostSaveRequest extends ApiRequest<EmptyAckData> {

	public PostSaveRequest(PostSaveParams params,
			com.android.volley.Response.Listener<EmptyAckData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
