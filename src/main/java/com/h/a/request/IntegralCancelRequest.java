/*
 * Builds a POST to /v1/integral/cancel that sends one record id and expects a VoidResult reply.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.VoidResult;

public class IntegralCancelRequest extends ApiParams {
	
	private Long recordId;

	public IntegralCancelRequest(String url) {
		super(url);
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	@Override
	public String getPath() {
		return "/v1/integral/cancel";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<VoidResult> getResultClass() {
		return VoidResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// The record id is sent under the key "id". If it is left null the body carries no id, and
		// nothing in this class stops the request from being built.
		if(this.recordId != null) putBodyParam("id", this.toParamString(this.recordId));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
