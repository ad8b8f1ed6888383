/*
 * Builds a POST to /v1/goods/getOrderIsBought with one goods id and reads the reply as
 * IsBoughtResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.IsBoughtResult;

public class OrderBoughtRequest extends ApiParams {
	
	private Long goodsId;

	public OrderBoughtRequest(String url) {
		super(url);
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public String getPath() {
		return "/v1/goods/getOrderIsBought";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<IsBoughtResult> getResultClass() {
		return IsBoughtResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// The goods id is the only body value. When it is null, the inherited body map is returned
		// without a goodsId key.
		if(this.goodsId != null) putBodyParam("goodsId", this.toParamString(this.goodsId));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
