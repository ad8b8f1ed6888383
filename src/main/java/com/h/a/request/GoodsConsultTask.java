/*
 * Binds a GoodsConsultRequest to an ApiRequest typed on GoodsConsultResult and hands the params
 * and both Volley listeners to the superclass constructor.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsConsultResult;

public class GoodsConsultTask extends ApiRequest<GoodsConsultResult> {
	
	public GoodsConsultTask(GoodsConsultRequest params,
			Listener<GoodsConsultResult> listener, ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
