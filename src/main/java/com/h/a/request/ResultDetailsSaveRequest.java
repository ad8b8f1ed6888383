package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyListData;

/**
 * Binds ResultDetailsSaveParams to EmptyListData. Both listeners pass to the base class unchanged.
 */
public class ResultDetailsSaveRequest extends ApiRequest<EmptyListData> {

	public ResultDetailsSaveRequest(ResultDetailsSaveParams params,
			com.a.a.n.b<EmptyListData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
