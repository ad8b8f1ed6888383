/*
 * Ties a StoreInfoRequest2 to Volley success and error listeners, so the base request delivers a
 * parsed StoreInfoData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.StoreInfoData;

public class StoreInfoCall extends ApiRequest<StoreInfoData> {

	public StoreInfoCall( StoreInfoRequest2 sendData,com.android.volley.Response.Listener<StoreInfoData> listener,com.android.volley.Response.ErrorListener errorListener) {
		super(sendData,listener, errorListener);
	}

}
