package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ResultItemListData;

/**
 * Binds ReportSearchParams to ResultItemListData. Both listeners pass to the base class unchanged.
 */
public class ReportSearchRequest extends ApiRequest<ResultItemListData> {

	public ReportSearchRequest(ReportSearchParams params,
			com.a.a.n.b<ResultItemListData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
