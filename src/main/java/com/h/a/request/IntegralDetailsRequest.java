/*
 * Builds a POST to /v1/integral/details that sends one record id and reads the reply as
 * IntegralDetailsResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.IntegralDetailsResult;

public class IntegralDetailsRequest extends ApiParams {
	
	private Long recordId;

	public IntegralDetailsRequest(String url) {
		super(url);
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	@Override
	public String getPath() {
		return "/v1/integral/details";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<IntegralDetailsResult> getResultClass() {
		return IntegralDetailsResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// recordId is sent under the key "id", the same key that IntegralCancelRequest and
		// IntegralExchangeRequest use for their record ids. A null id adds no key.
		if(this.recordId != null) putBodyParam("id", this.toParamString(this.recordId));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
