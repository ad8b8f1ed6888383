/*
 * Binds ReportCheckListParams to the CircleReportData result type and forwards the params and the
 * success and error listeners to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.CircleReportData;

public class ReportCheckListRequest extends ApiRequest<CircleReportData> {

	public ReportCheckListRequest(ReportCheckListParams params,
			com.android.volley.Response.Listener<CircleReportData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
