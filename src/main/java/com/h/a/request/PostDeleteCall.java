/*
 * Ties a PostDeleteRequest to Volley success and error listeners, so the base request delivers an
 * EmptyReplyData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyReplyData;

public class PostDeleteCall extends ApiRequest<EmptyReplyData> {

	public PostDeleteCall(PostDeleteRequest sendData, com.android.volley.Response.Listener<EmptyReplyData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
