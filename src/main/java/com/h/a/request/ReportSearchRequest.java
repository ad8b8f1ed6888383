/*
 * Pairs ReportSearchParams with the ResultItemListData response type and forwards the params and
 * both Volley listeners to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ResultItemListData;

public class ReportSearchRequest extends ApiRequest<ResultItemListData> {

	public ReportSearchRequest(ReportSearchParams params,
			com.android.volley.Response.Listener<ResultItemListData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
