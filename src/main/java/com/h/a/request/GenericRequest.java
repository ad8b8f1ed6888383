/*
 * Wraps GenericParams in an ApiRequest whose successful result reaches the listener typed as
 * BindingStatusData.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.BindingStatusData;

public class GenericRequest extends ApiRequest<BindingStatusData> {

	public GenericRequest(GenericParams params,
			com.android.volley.Response.Listener<BindingStatusData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
