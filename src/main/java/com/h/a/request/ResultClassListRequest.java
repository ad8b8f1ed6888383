package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ResultGroupData;

/**
 * Binds ResultClassListParams to ResultGroupData. Both listeners pass to the base class unchanged.
 */
public class ResultClassListRequest extends ApiRequest<ResultGroupData> {

	public ResultClassListRequest(ResultClassListParams params,
			com.a.a.n.b<ResultGroupData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
