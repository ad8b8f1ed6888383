package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.HotSaleData;

/**
 * Binds AdInfoParams to HotSaleData. Both listeners pass to the base class unchanged.
 */
public class AdInfoRequest extends ApiRequest<HotSaleData> {

	public AdInfoRequest(AdInfoParams params, com.a.a.n.b<HotSaleData> listener,
			com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
