/*
 * Lists recommended stores for an area and a location by POST, page by page, and parses the reply
 * as RecommStoreResult. Each form key matches its field name.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.RecommStoreResult;
import java.util.Map;

public class RecommendStoreListRequest extends ApiParams {

	/**
	 * The area is identified here by areaId, whereas the promotion goods request uses cityId. The
	 * key sent follows the field this class declares.
	 */
	private Long			areaId;
	private Double			storeLon;
	private Double			storeLat;
	private Integer			pageSize;
	private Integer			pageNum;

	public RecommendStoreListRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setAreaId( Long areaId ) {
		this.areaId = areaId;
	}

	public void setStoreLon( Double storeLon ) {
		this.storeLon = storeLon;
	}

	public void setStoreLat( Double storeLat ) {
		this.storeLat = storeLat;
	}

	public void setPageSize( Integer pageSize ) {
		this.pageSize = pageSize;
	}

	public void setPageNum( Integer pageNum ) {
		this.pageNum = pageNum;
	}

	@Override
	public Class<RecommStoreResult> getResponseClass() {
		return RecommStoreResult.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/personal/recomm_store/list";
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
	 * Every field is optional and null fields are skipped. For example, a request with only areaId
	 * 3 and pageNum 1 sends just those two keys.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( areaId != null )
			addParam( "areaId", toParamString( areaId ) );
		if ( this.storeLon != null )
			addParam( "storeLon", toParamString( storeLon ) );
		if ( this.storeLat != null )
			addParam( "storeLat", toParamString( storeLat ) );
		if ( this.pageSize != null )
			addParam( "pageSize", toParamString( pageSize ) );
		if ( this.pageNum != null )
			addParam( "pageNum", toParamString( pageNum ) );
		return params;
	}
}
