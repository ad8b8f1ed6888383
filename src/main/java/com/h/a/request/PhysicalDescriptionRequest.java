/*
 * POSTs one physical type id to the physical description endpoint and expects PhysicalTypeData
 * back.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PhysicalTypeData;
import java.util.Map;

public class PhysicalDescriptionRequest extends ApiParams {

	private Long physicalTypeId;
	
	public PhysicalDescriptionRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setPhysicalTypeId(Long physicalTypeId) {
		this.physicalTypeId = physicalTypeId;
	}

	@Override
	public Class<PhysicalTypeData> getResponseClass() { return PhysicalTypeData.class; }
	@Override
	public String getApiPath() { return "/v1/physical/description"; }
	@Override
	public Map<String, String> getHeaders() { return headers; }
	@Override
	public Map<String, String> getCommonParams() { return commonParams; }
	
	/**
	 * The field physicalTypeId is sent under the key phySicalTypeId, with a capital S. The key is
	 * a literal string, so renaming the field leaves the key as it is, while editing the string
	 * changes what the server receives.
	 */
	@Override
	public Map<String, String> getParams() { 
		if (this.physicalTypeId != null)
			addParam( "phySicalTypeId", toParamString( this.physicalTypeId ) );
		
		return params; 
	}
}
