/*
 * Passes a ReturnGoodsListRequest and its Volley callbacks to ApiRequest, typed so success
 * delivers ReturnLogListData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReturnLogListData;

public class ReturnGoodsListTask extends ApiRequest<ReturnLogListData>{

	public ReturnGoodsListTask(ReturnGoodsListRequest request,
			Response.Listener<ReturnLogListData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
