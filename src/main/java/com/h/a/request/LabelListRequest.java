/*
 * Binds LabelListParams to the LabelListWrapData result type and passes it, with the success and
 * error listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.LabelListWrapData;

public class LabelListRequest extends ApiRequest<LabelListWrapData> {

	public LabelListRequest(LabelListParams params,
			com.android.volley.Response.Listener<LabelListWrapData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
