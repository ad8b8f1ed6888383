/*
 * Builds a POST to /v1/group/evaluate/list that carries a status code, a store id and paging
 * values, each only if set, and types the reply as EvaluateResult. GroupEvaluateListTask is the
 * ApiRequest that sends it.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.EvaluateResult;

public class GroupEvaluateListRequest extends ApiParams {
	
	/**
	 * status is an Integer code, and this class neither checks nor restricts its value.
	 */
	private Integer status;
	private Long storeId;
	private Integer pageSize;
	private Integer pageNum;

	public GroupEvaluateListRequest(String url) {
		super(url);
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	@Override
	public String getPath() {
		return "/v1/group/evaluate/list";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<EvaluateResult> getResultClass() {
		return EvaluateResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// Every key matches its field name. The Integers and the Long storeId all pass through
		// toParamString, and a null field adds no key.
		if(this.status != null) putBodyParam("status", this.toParamString(this.status));
		if(this.storeId != null) putBodyParam("storeId", this.toParamString(this.storeId));
		if(this.pageSize != null) putBodyParam("pageSize", this.toParamString(this.pageSize));
		if(this.pageNum != null) putBodyParam("pageNum", this.toParamString(this.pageNum));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
