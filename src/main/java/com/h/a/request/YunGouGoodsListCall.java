/*
 * Binds a YunGouGoodsListRequest's parameters to a Volley request typed for GoodsListResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsListResponse;

public class YunGouGoodsListCall
		extends ApiRequest<GoodsListResponse> {

	public YunGouGoodsListCall(
			YunGouGoodsListRequest yunGouGoodsListRequest,
			Response.Listener<GoodsListResponse> listener,
			Response.ErrorListener errorListener) {
		super(yunGouGoodsListRequest, listener, errorListener);
	}
}
