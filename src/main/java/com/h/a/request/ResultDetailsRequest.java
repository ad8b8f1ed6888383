package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ReportHolderData;

/**
 * Binds ResultDetailsParams to ReportHolderData. Both listeners pass to the base class unchanged.
 */
public class ResultDetailsRequest extends ApiRequest<ReportHolderData> {

	public ResultDetailsRequest(ResultDetailsParams params,
			com.a.a.n.b<ReportHolderData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
