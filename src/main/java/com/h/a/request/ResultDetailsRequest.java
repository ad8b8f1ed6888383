/*
 * Ties ResultDetailsParams to the ReportHolderData response type and forwards the params and the
 * success and error listeners to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ReportHolderData;

public class ResultDetailsRequest extends ApiRequest<ReportHolderData> {

	public ResultDetailsRequest(ResultDetailsParams params,
			com.android.volley.Response.Listener<ReportHolderData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
