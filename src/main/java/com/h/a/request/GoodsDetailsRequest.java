package com.h.a.request;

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
		return 1;
	}

	@Override
	public Class<GoodsDetailsResult> getResultClass() {
		return GoodsDetailsResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	/**
	 * Adds only fields that are set, so an unset goodsId sends no goodsId key. Each call puts the
	 * values into bodyParams again.
	 */
	@Override
	public Map<String, String> getBodyParams() {
		if(this.goodsId != null) putBodyParam("goodsId", this.toParamString((Object) this.goodsId));
		if(this.uid != null) putBodyParam("uid", this.toParamString((Object) this.uid));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
