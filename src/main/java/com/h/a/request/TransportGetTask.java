/*
 * Hands a TransportGetRequest and its Volley listeners to ApiRequest, typed so success delivers
 * TransListData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.TransListData;

public class TransportGetTask extends ApiRequest<TransListData>{

	public TransportGetTask(TransportGetRequest request,
			Response.Listener<TransListData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
