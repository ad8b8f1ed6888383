/*
 * Binds ResultClassListParams to the ResultGroupData result type and passes it, with the success
 * and error listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.ResultGroupData;

public class ResultClassListRequest extends ApiRequest<ResultGroupData> {

	public ResultClassListRequest(ResultClassListParams params,
			com.android.volley.Response.Listener<ResultGroupData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
