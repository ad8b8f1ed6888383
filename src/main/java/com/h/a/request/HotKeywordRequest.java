/*
 * Pairs HotKeywordParams with the HotKeyData result type and forwards the params and listeners to
 * ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.HotKeyData;

public class HotKeywordRequest extends ApiRequest<HotKeyData> {

	public HotKeywordRequest(HotKeywordParams params,
			com.android.volley.Response.Listener<HotKeyData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
