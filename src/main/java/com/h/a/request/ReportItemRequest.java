package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ResultItemData;

/**
 * Binds ReportItemParams to ResultItemData. Both listeners pass to the base class unchanged.
 */
public class ReportItemRequest extends ApiRequest<ResultItemData> {

	public ReportItemRequest(ReportItemParams params,
			com.a.a.n.b<ResultItemData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
