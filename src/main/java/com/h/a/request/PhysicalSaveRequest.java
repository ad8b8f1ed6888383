/*
 * Collects a reading, with minimum, maximum, type and time values plus location fields, and POSTs
 * it to the physical save endpoint. The reply is parsed as PhysicalData. getParams turns every
 * non-null field into a form parameter named after that field.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PhysicalData;
import java.util.Map;

public class PhysicalSaveRequest extends ApiParams {

	/**
	 * The numeric fields use boxed types so that null can mean "not set". getParams skips a null
	 * field instead of sending zero for it.
	 */
	private Float 		minValue;
	private Float 		maxValue;
	private Float 		middleValue;
	private Integer 	type;
	private String 		time;
	private Integer 	terminalType;
	private Long   		areaId;
	private Double 		storeLon;
	private Double 		storeLat;
	
	public PhysicalSaveRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setMinValue(Float minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(Float maxValue) {
		this.maxValue = maxValue;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public Class<PhysicalData> getResponseClass() { return PhysicalData.class; }
	@Override
	public String getApiPath() { return "/v1/physical/save"; }
	@Override
	public Map<String, String> getHeaders() { return headers; }
	@Override
	public Map<String, String> getCommonParams() { return commonParams; }
	
	/**
	 * Each field is checked on its own, so any subset may be sent. For example, with only minValue
	 * and time set, the call adds exactly those two keys, each value formatted by toParamString.
	 */
	@Override
	public Map<String, String> getParams() { 
		
		if (this.minValue != null)
			addParam( "minValue", toParamString( this.minValue ) );
		if (this.maxValue != null)
			addParam( "maxValue", toParamString( this.maxValue ) );
		if (this.middleValue != null)
			addParam( "middleValue", toParamString( this.middleValue ) );
		if (this.type != null)
			addParam( "type", toParamString( this.type ) );
		if (this.time != null)
			addParam( "time", toParamString( this.time ) );
		if (this.terminalType != null)
			addParam( "terminalType", toParamString( this.terminalType ) );
		if (this.areaId != null)
			addParam( "areaId", toParamString( this.areaId ) );
		if (this.storeLon != null)
			addParam( "storeLon", toParamString( this.storeLon ) );
		if (this.storeLat != null)
			addParam( "storeLat", toParamString( this.storeLat ) );

		return params; 
	}
}
