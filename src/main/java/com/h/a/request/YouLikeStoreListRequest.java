/*
 * Requests the youlike store list by POST from an area and a location, and parses the reply as
 * YouLikeData. getParams sends each field that is set.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.YouLikeData;
import java.util.Map;

public class YouLikeStoreListRequest extends ApiParams {

	/**
	 * groupId is sent under the short key gId rather than its field name. The other three keys
	 * match their fields.
	 */
	private String	groupId;
	private Double	storeLon;
	private Double	storeLat;
	private Long	areaId;

	public YouLikeStoreListRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setStoreLon( Double storeLon ) {
		this.storeLon = storeLon;
	}

	public void setStoreLat( Double storeLat ) {
		this.storeLat = storeLat;
	}

	public void setAreaId( Long areaId ) {
		this.areaId = areaId;
	}

	@Override
	public Class<YouLikeData> getResponseClass() {
		return YouLikeData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/personal/youlike_store/list";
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
	 * Each field is checked separately. For example, a null areaId leaves out only areaId, while
	 * any coordinates that are set are still sent.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.groupId != null )
			addParam( "gId", toParamString( this.groupId ) );
		if ( storeLon != null )
			addParam( "storeLon", toParamString( this.storeLon ) );
		if ( storeLat != null )
			addParam( "storeLat", toParamString( this.storeLat ) );
		if ( this.areaId != null )
			addParam( "areaId", toParamString( this.areaId ) );
		return params;
	}
}
