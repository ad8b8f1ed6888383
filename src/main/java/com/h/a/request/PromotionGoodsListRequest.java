/*
 * Fetches a page of promotion goods near a location by POST. Callers set a city id, a store
 * longitude and latitude, and paging values. The reply is parsed as GroupGoodsResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.GroupGoodsResult;
import java.util.Map;

public class PromotionGoodsListRequest extends ApiParams {

	private Long			cityId;
	/**
	 * Either coordinate can be left null. Nothing here ties the two together, so if only one of
	 * the pair is set, getParams sends that one alone.
	 */
	private Double			storeLon;
	private Double			storeLat;
	private Integer			pageSize;
	private Integer			pageNum;

	public PromotionGoodsListRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setCityId( Long cityId ) {
		this.cityId = cityId;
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
	public Class<GroupGoodsResult> getResponseClass() {
		return GroupGoodsResult.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/personal/promotion_goods/list";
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
	 * Keys come out in the fixed order cityId, storeLon, storeLat, pageSize, pageNum, each only
	 * when its field is non-null. For example, cityId 5 with no coordinates sends cityId plus any
	 * paging values that are set.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( cityId != null )
			addParam( "cityId", toParamString( cityId ) );
		if ( storeLon != null )
			addParam( "storeLon", toParamString( storeLon ) );
		if ( storeLat != null )
			addParam( "storeLat", toParamString( storeLat ) );
		if ( pageSize != null )
			addParam( "pageSize", toParamString( pageSize ) );
		if ( pageNum != null )
			addParam( "pageNum", toParamString( pageNum ) );
		return params;
	}
}
