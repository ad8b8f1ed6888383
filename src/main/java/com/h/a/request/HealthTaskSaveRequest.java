/*
 * Builds a POST to "/v1/sns/health_task/save" that sends one optional integral type and expects an
 * IntegralResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.IntegralResponse;
import java.util.Map;

public class HealthTaskSaveRequest extends ApiParams{

	 /**
	  * Sent as "integralType" through paramValue. Its allowed values are not defined in this
	  * class, and null omits the key.
	  */
	 private Integer integralType;
	 public HealthTaskSaveRequest(String command) {
		super(command);
	 }
	 public  void setIntegralType(Integer integralType) {
		this.integralType = integralType;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/health_task/save";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<IntegralResponse> getResponseType() {
		return IntegralResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // For example, setIntegralType(1) yields one "integralType" entry, and no setter call yields
	 // none.
	 if (integralType != null) {
		   putParam("integralType", this.paramValue(integralType));
	 } 
	 return params;
	 } 
}
