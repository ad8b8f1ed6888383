package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.HotKeyData;

/**
 * Binds HotKeywordParams to HotKeyData. Both listeners pass to the base class unchanged.
 */
public class HotKeywordRequest extends ApiRequest<HotKeyData> {

	public HotKeywordRequest(HotKeywordParams params,
			com.a.a.n.b<HotKeyData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
