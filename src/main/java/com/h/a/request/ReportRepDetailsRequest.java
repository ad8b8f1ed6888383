/*
 * Binds ReportRepDetailsParams to the ReportWrapData result type and hands it, with the success
 * and error listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ReportWrapData;

public class ReportRepDetailsRequest extends ApiRequest<ReportWrapData> {

	public ReportRepDetailsRequest(ReportRepDetailsParams params,
			com.android.volley.Response.Listener<ReportWrapData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
