/*
 * Binds ResultDetailsSaveParams to the EmptyListData result type and hands it, with the success
 * and error listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyListData;

public class ResultDetailsSaveRequest extends ApiRequest<EmptyListData> {

	public ResultDetailsSaveRequest(ResultDetailsSaveParams params,
			com.android.volley.Response.Listener<EmptyListData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
