/*
 * Fetches the details of one order from the unUsedorder details endpoint by POST and parses the
 * reply as OrderDetailsData. It sends the order id and optional coordinates.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.OrderDetailsData;
import java.util.Map;

public class UnusedOrderDetailsRequest extends ApiParams {

	/**
	 * orderId is a boxed Long. getParams checks each field before adding it, so leaving orderId
	 * null sends no orderId key at all.
	 */
	private Long	orderId;
	private Double	storeLon;
	private Double	storeLat;

	public UnusedOrderDetailsRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setOrderId( Long orderId ) {
		this.orderId = orderId;
	}

	public void setStoreLon( Double storeLon ) {
		this.storeLon = storeLon;
	}

	public void setStoreLat( Double storeLat ) {
		this.storeLat = storeLat;
	}

	@Override
	public Class<OrderDetailsData> getResponseClass() {
		return OrderDetailsData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/personal/unUsedorder/details";
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getCommonParams() {
		return commonParams;
	}

	/**
	 * Keys are added in the order orderId, storeLon, storeLat. Each coordinate is checked on its
	 * own, so a set longitude with a null latitude sends only storeLon.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.orderId != null )
			addParam( "orderId", toParamString( this.orderId ) );
		if ( this.storeLon != null )
			addParam( "storeLon", toParamString( this.storeLon ) );
		if ( this.storeLat != null )
			addParam( "storeLat", toParamString( this.storeLat ) );
		return params;
	}
}
