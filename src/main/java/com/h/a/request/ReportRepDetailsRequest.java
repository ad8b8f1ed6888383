package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ReportWrapData;

/**
 * Binds ReportRepDetailsParams to ReportWrapData. Both listeners pass to the base class unchanged.
 */
public class ReportRepDetailsRequest extends ApiRequest<ReportWrapData> {

	public ReportRepDetailsRequest(ReportRepDetailsParams params,
			com.a.a.n.b<ReportWrapData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
