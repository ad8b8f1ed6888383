/*
 * Builds the POST form for the mobile binding check. Callers set any of type, openId and unionId,
 * then the base request reads getParams, which sends only the fields that are set. The reply is
 * parsed as BindingStatusData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BindingStatusData;
import java.util.Map;

public class GenericParams extends ApiParams {

	private Integer	type;
	private String	openId;
	private String	unionId;

	public GenericParams( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setType( Integer type ) {
		this.type = type;
	}

	public void setOpenId( String openId ) {
		this.openId = openId;
	}

	public void setUnionId( String unionId ) {
		this.unionId = unionId;
	}

	@Override
	public Class<BindingStatusData> getResponseClass() {
		return BindingStatusData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/binding/mobile/check";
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
	 * Each non-null field is converted with toParamString and added under its own key, while a
	 * null field adds nothing. For example, leaving openId unset sends only type and unionId.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.openId != null )
			addParam( "openId", toParamString( this.openId ) );
		if ( this.type != null )
			addParam( "type", toParamString( this.type ) );
		if ( this.unionId != null )
			addParam( "unionId", toParamString( this.unionId ) );
		return params;
	}
}
