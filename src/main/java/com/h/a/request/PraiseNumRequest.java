/*
 * Ties PraiseNumParams to the PraiseCountWrapData response type and hands it, with both listeners,
 * to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PraiseCountWrapData;

public class PraiseNumRequest extends ApiRequest<PraiseCountWrapData> {

	public PraiseNumRequest(PraiseNumParams params,
			com.android.volley.Response.Listener<PraiseCountWrapData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
