package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.LabelListWrapData;

/**
 * Binds LabelListParams to LabelListWrapData. Both listeners pass to the base class unchanged.
 */
public class LabelListRequest extends ApiRequest<LabelListWrapData> {

	public LabelListRequest(LabelListParams params,
			com.a.a.n.b<LabelListWrapData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
