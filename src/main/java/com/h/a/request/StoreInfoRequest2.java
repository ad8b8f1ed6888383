/*
 * Fetches the details of one store by POST and parses the reply as StoreInfoData. It sends the
 * store id and, optionally, the caller's longitude and latitude.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.StoreInfoData;
import java.util.Map;

public class StoreInfoRequest2 extends ApiParams {

	private Long	storeId;
	private Double	storeLon;
	private Double	storeLat;

	public StoreInfoRequest2( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setStoreId( Long storeId ) {
		this.storeId = storeId;
	}

	public void setStoreLon( Double storeLon ) {
		this.storeLon = storeLon;
	}

	public void setStoreLat( Double storeLat ) {
		this.storeLat = storeLat;
	}

	@Override
	public Class<StoreInfoData> getResponseClass() {
		return StoreInfoData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/personal/store/info";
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
	 * storeId is added first, then each coordinate that is set. Without coordinates the request
	 * still carries storeId alone, and a null storeId leaves only the coordinates that are set.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( storeId != null )
			addParam( "storeId", toParamString( this.storeId ) );
		if ( storeLon != null )
			addParam( "storeLon", toParamString( this.storeLon ) );
		if ( storeLat != null )
			addParam( "storeLat", toParamString( this.storeLat ) );
		return params;
	}
}
