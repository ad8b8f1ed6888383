/*
 * Request parameters that carry a fixed body string and report String as the response type.
 * SignedJsonRequest reads method, headers, query and form parameters from it when building its
 * request.
 */
package com.teldabex.app.libbusiness.common.net.api;

import com.app.api.base.ApiParams;

import java.util.Map;

/**
 * 携带固定请求体的请求参数。
 * 
 */
public class SignedParamsRequest extends ApiParams {

	/**
	 * 0 is Volley's Request.Method.GET, the method every instance reports.
	 */
	private int method = 0;
	private String body;
	private String code;

	public SignedParamsRequest(String resourceUri, String body) {
		super(resourceUri);
		this.body = body;
	}

	@Override
	public int getMethod() {
		return method;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getQueryParams() {
		if (code != null) {
			addParam("code", encode(code));
		}
		return queryParams;
	}

	@Override
	public Class<String> getResponseType() {
		return String.class;
	}

	@Override
	public Map<String, String> getFormParams() {
		return formParams;
	}

	@Override
	public String getBody() {
		return "" + body;
	}
}
