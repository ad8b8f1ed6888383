package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsListData;

/**
 * Binds GoodsInfoListParams to GoodsListData. Both listeners pass to the base class unchanged.
 */
public class GoodsInfoListRequest extends ApiRequest<GoodsListData> {

	public GoodsInfoListRequest(GoodsInfoListParams params,
			com.a.a.n.b<GoodsListData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
