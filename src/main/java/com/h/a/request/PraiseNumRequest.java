package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.PraiseCountWrapData;

/**
 * Binds PraiseNumParams to PraiseCountWrapData. Both listeners pass to the base class unchanged.
 */
public class PraiseNumRequest extends ApiRequest<PraiseCountWrapData> {

	public PraiseNumRequest(PraiseNumParams params,
			com.a.a.n.b<PraiseCountWrapData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
