package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.GoodsConsultResult;

/**
 * Pairs GoodsConsultRequest parameters with the GoodsConsultResult response type.
 */
public class GoodsConsultTask extends ApiRequest<GoodsConsultResult> {
	
	public GoodsConsultTask(GoodsConsultRequest params,
			b<GoodsConsultResult> listener, a errorListener) {
		super(params, listener, errorListener);
	}

}
