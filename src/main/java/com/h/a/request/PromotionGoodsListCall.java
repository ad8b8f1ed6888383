package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.GroupGoodsResult;

/**
 * Ties PromotionGoodsListRequest to GroupGoodsResult and passes both listeners unchanged to
 * ApiRequest.
 */
public class PromotionGoodsListCall extends ApiRequest<GroupGoodsResult> {

	public PromotionGoodsListCall( PromotionGoodsListRequest sendData,com.a.a.n.b<GroupGoodsResult> listener,com.a.a.n.a errorListener) {
		super(sendData,listener, errorListener);
	}

}
