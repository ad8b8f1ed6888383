/*
 * Binds AdInfoParams to the HotSaleData response type and passes it, with the success and error
 * listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.HotSaleData;

public class AdInfoRequest extends ApiRequest<HotSaleData> {

	public AdInfoRequest(AdInfoParams params, com.android.volley.Response.Listener<HotSaleData> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
