/*
 * Builds a POST to "/v1/sns/crc/list" with optional position, city and coordinate filters, and
 * parses the reply as AdvListResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.AdvListResponse;
import java.util.Map;

public class CrcListRequest extends ApiParams{

	 private Long cityId;
	 /**
	  * lat and lon are separate nullable Doubles, so one can be sent without the other; getParams
	  * checks each one independently.
	  */
	 private Double lat;
	 private String timeStamp;
	 private Double lon;
	 private String posCode;
	 public CrcListRequest(String command) {
		super(command);
	 }
	 public  void setLon(Double lon) {
		this.lon = lon;
	 } 
	 public  void setCityId(Long cityId) {
		this.cityId = cityId;
	 } 
	 public  void setPosCode(String posCode) {
		this.posCode = posCode;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 public  void setLat(Double lat) {
		this.lat = lat;
	 } 
	 @Override
	 public String getPath() {
 	    return "/v1/sns/crc/list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<AdvListResponse> getResponseType() {
		return AdvListResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Keys go in the order posCode, timeStamp, cityId, lon, lat, each only when its field is
	 // non-null. For example, setCityId(3L) and setLat(1.5) alone yield "cityId" then "lat".
	 if (posCode != null) {
		   putParam("posCode", this.paramValue(posCode));
	 } 
	 if (timeStamp != null) {
		   putParam("timeStamp", this.paramValue(timeStamp));
	 } 
	 if (cityId != null) {
		   putParam("cityId", this.paramValue(cityId));
	 } 
	 if (lon != null) {
		   putParam("lon", this.paramValue(lon));
	 } 
	 if (lat != null) {
		   putParam("lat", this.paramValue(lat));
	 } 
	 return params;
	 } 
}
