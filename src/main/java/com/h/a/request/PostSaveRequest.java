package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyAckData;

/**
 * Binds PostSaveParams to EmptyAckData. Both listeners go to the base class unchanged.
 */
public class PostSaveRequest extends ApiRequest<EmptyAckData> {

	public PostSaveRequest(PostSaveParams params,
			com.a.a.n.b<EmptyAckData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
