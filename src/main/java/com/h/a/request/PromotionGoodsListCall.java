/*
 * Ties a PromotionGoodsListRequest to Volley success and error listeners, so the base request
 * delivers a parsed GroupGoodsResult or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.GroupGoodsResult;

public class PromotionGoodsListCall extends ApiRequest<GroupGoodsResult> {

	public PromotionGoodsListCall( PromotionGoodsListRequest sendData,com.android.volley.Response.Listener<GroupGoodsResult> listener,com.android.volley.Response.ErrorListener errorListener) {
		super(sendData,listener, errorListener);
	}

}
