/*
 * Binds ReplyParams to the EvalWrapData result type and passes it, with both listeners, to
 * ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EvalWrapData;

public class ReplyRequest extends ApiRequest<EvalWrapData> {

	public ReplyRequest(ReplyParams params, com.android.volley.Response.Listener<EvalWrapData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
