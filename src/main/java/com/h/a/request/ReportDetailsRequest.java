/*
 * Pairs ReportDetailsParams with the UserDetailsData response type and passes it, with both
 * listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.UserDetailsData;

public class ReportDetailsRequest extends ApiRequest<UserDetailsData> {

	public ReportDetailsRequest(ReportDetailsParams params,
			com.android.volley.Response.Listener<UserDetailsData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
