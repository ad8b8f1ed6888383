package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EvalWrapData;

/**
 * Binds ReplyParams to EvalWrapData. Both listeners go to the base class unchanged.
 */
public class ReplyRequest extends ApiRequest<EvalWrapData> {

	public ReplyRequest(ReplyParams params, com.a.a.n.b<EvalWrapData> listener,
			com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
