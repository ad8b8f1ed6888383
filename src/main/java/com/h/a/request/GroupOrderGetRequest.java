/*
 * Builds a POST to /v1/group/order/get that sends a single order id and reads the reply as
 * OrderStatusResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderStatusResult;

public class GroupOrderGetRequest extends ApiParams {
	
	private Long orderId;

	public GroupOrderGetRequest(String url) {
		super(url);
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	@Override
	public String getPath() {
		return "/v1/group/order/get";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<OrderStatusResult> getResultClass() {
		return OrderStatusResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// Without a call to setOrderId the body gets no orderId key at all, and this class does
		// not reject the missing id itself.
		if(this.orderId != null) putBodyParam("orderId", this.toParamString(this.orderId));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
