/*
 * Builds a POST to /v1/goods/evaluate from a goods id, two strings (evaluateType and goodsEva) and
 * the paging values pageSize and pageNum. Each value is sent only if set, and the reply is read as
 * ShopEvaluateResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.ShopEvaluateResult;

public class GoodsEvaluateRequest extends ApiParams {
	
	private Long goodsId;
	private String evaluateType;
	private String goodsEva;
	private Integer pageSize;
	/**
	 * pageSize and pageNum are sent exactly as given. No bounds or defaults are applied in this
	 * class, so a page field left null is simply left out of the body.
	 */
	private Integer pageNum;

	public GoodsEvaluateRequest(String url) {
		super(url);
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public void setEvaluateType(String evaluateType) {
		this.evaluateType = evaluateType;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public void setGoodsEva(String goodsEva) {
		this.goodsEva = goodsEva;
	}

	@Override
	public String getPath() {
		return "/v1/goods/evaluate";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<ShopEvaluateResult> getResultClass() {
		return ShopEvaluateResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// Keys are written in the order evaluateType, goodsId, goodsEva, pageSize, pageNum, and
		// each key is named after its field.
		if(this.evaluateType != null) putBodyParam("evaluateType", this.toParamString(this.evaluateType));
		if(this.goodsId != null) putBodyParam("goodsId", this.toParamString(this.goodsId));
		if(this.goodsEva != null) putBodyParam("goodsEva", this.toParamString(this.goodsEva));
		if(this.pageSize != null) putBodyParam("pageSize", this.toParamString(this.pageSize));
		if(this.pageNum != null) putBodyParam("pageNum", this.toParamString(this.pageNum));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
