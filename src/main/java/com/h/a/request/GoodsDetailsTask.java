package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.GoodsDetailsResult;

/**
 * Pairs GoodsDetailsRequest parameters with the GoodsDetailsResult response type.
 */
public class GoodsDetailsTask extends ApiRequest<GoodsDetailsResult> {
	
	
	public GoodsDetailsTask(GoodsDetailsRequest params,
			b<GoodsDetailsResult> listener, a errorListener) {
		super(params, listener, errorListener);
	}



}
