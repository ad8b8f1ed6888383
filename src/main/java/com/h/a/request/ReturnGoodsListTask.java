package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReturnLogListData;

/**
 * Runs a ReturnGoodsListRequest through ApiRequest, delivering ReturnLogListData to the listener.
 */
public class ReturnGoodsListTask extends ApiRequest<ReturnLogListData>{

	public ReturnGoodsListTask(ReturnGoodsListRequest request,
			n.b<ReturnLogListData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
