/*
 * Ties GoodsInfoListParams to the GoodsListData response type and passes it, with both Volley
 * listeners, to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsListData;

public class GoodsInfoListRequest extends ApiRequest<GoodsListData> {

	public GoodsInfoListRequest(GoodsInfoListParams params,
			com.android.volley.Response.Listener<GoodsListData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
