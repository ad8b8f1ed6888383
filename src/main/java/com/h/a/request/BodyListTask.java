/*
 * Passes a BodyListRequest and both Volley callbacks to ApiRequest, typed so success delivers
 * BoyListData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BoyListData;

public class BodyListTask extends ApiRequest<BoyListData>{

	public BodyListTask(BodyListRequest request,
			Response.Listener<BoyListData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
