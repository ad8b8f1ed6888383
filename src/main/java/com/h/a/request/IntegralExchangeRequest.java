/*
 * Builds a POST to /v1/integral/exchange from a record id and a count, and reads the reply as
 * ExchangeStatusResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.ExchangeStatusResult;

public class IntegralExchangeRequest extends ApiParams {
	
	private Long recordId;
	
	private Integer exchangeCount;

	public IntegralExchangeRequest(String url) {
		super(url);
	}

	public void setExchangeCount(Integer exchangeCount) {
		this.exchangeCount = exchangeCount;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	@Override
	public String getPath() {
		return "/v1/integral/exchange";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<ExchangeStatusResult> getResultClass() {
		return ExchangeStatusResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// Both keys are shorter than their fields: recordId becomes "id" and exchangeCount becomes
		// "count". No range check is made here, so a count of zero or below is passed through, and
		// either field left null is omitted.
		if(this.recordId != null) putBodyParam("id", this.toParamString(this.recordId));
		if(this.exchangeCount != null) putBodyParam("count", this.toParamString(this.exchangeCount));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
