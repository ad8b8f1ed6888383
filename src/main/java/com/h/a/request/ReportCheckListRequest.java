package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.CircleReportData;

/**
 * Binds ReportCheckListParams to CircleReportData. Both listeners pass to the base class
 * unchanged.
 */
public class ReportCheckListRequest extends ApiRequest<CircleReportData> {

	public ReportCheckListRequest(ReportCheckListParams params,
			com.a.a.n.b<CircleReportData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
