/*
 * Ties ReportAddParams to the ReportData response type and hands it, with both listeners, to
 * ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ReportData;

public class ReportAddRequest extends ApiRequest<ReportData> {

	public ReportAddRequest(ReportAddParams params,
			com.android.volley.Response.Listener<ReportData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
