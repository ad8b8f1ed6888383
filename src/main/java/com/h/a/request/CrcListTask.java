/*
 * Wraps a CrcListRequest in ApiRequest so the success listener is typed to AdvListResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AdvListResponse;

public class CrcListTask extends ApiRequest<AdvListResponse>{

	public CrcListTask(CrcListRequest request,
			Response.Listener<AdvListResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
