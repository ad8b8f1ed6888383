/*
 * Builds a POST to /v1/goods/details whose body holds a goods id and a user id, each only when
 * set. The reply is typed as GoodsDetailsResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.GoodsDetailsResult;

/**
 * 商品详情接口
 */
public class GoodsDetailsRequest extends ApiParams {
	
	/**
	 * 商品编号
	 */
	private Long goodsId;
	
	/**
	 * 登录用户的id
	 */
	private Long uid;

	public GoodsDetailsRequest(String url) {
		super(url);
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	@Override
	public String getPath() {
		return "/v1/goods/details";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<GoodsDetailsResult> getResultClass() {
		return GoodsDetailsResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// Both ids are Long values converted by toParamString. If uid is left null, the uid key is
		// dropped and the body carries only goodsId.
		if(this.goodsId != null) putBodyParam("goodsId", this.toParamString(this.goodsId));
		if(this.uid != null) putBodyParam("uid", this.toParamString(this.uid));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
