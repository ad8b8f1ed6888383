/*
 * Ties ReportItemParams to the ResultItemData response type and forwards the params and both
 * listeners to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ResultItemData;

public class ReportItemRequest extends ApiRequest<ResultItemData> {

	public ReportItemRequest(ReportItemParams params,
			com.android.volley.Response.Listener<ResultItemData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
