package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsListResponse;

/**
 * Ties YunGouGoodsListRequest to GoodsListResponse, per its getResponseClass().
 */
public class YunGouGoodsListCall
		extends ApiRequest<GoodsListResponse> {

	public YunGouGoodsListCall(
			YunGouGoodsListRequest yunGouGoodsListRequest,
			n.b<GoodsListResponse> listener,
			n.a errorListener) {
		super(yunGouGoodsListRequest, listener, errorListener);
	}
}
