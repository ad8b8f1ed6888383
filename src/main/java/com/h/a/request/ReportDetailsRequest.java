package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.UserDetailsData;

/**
 * Binds ReportDetailsParams to UserDetailsData. Both listeners pass to the base class unchanged.
 */
public class ReportDetailsRequest extends ApiRequest<UserDetailsData> {

	public ReportDetailsRequest(ReportDetailsParams params,
			com.a.a.n.b<UserDetailsData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
