/*
 * Builds a POST to "/v1/binding/Third" carrying an openId, a token and an Integer type, and
 * expects a BindingResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BindingResponse;
import java.util.Map;

public class ThirdBindingRequest extends ApiParams{

	 private String openId;
	 /**
	  * Passed to paramValue as given under "token"; this class does not encode or check it.
	  */
	 private String token;
	 /**
	  * An Integer code sent as "type"; the meaning of each value is not defined here.
	  */
	 private Integer type;
	 public ThirdBindingRequest(String command) {
		super(command);
	 }
	 public  void setType(Integer type) {
		this.type = type;
	 } 
	 public  void setOpenId(String openId) {
		this.openId = openId;
	 } 
	 public  void setToken(String token) {
		this.token = token;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/binding/Third";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<BindingResponse> getResponseType() {
		return BindingResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Each of the three fields is added only when non-null, in the order openId, token, type. For
	 // example, only setOpenId yields just "openId".
	 if (openId != null) {
		   putParam("openId", this.paramValue(openId));
	 } 
	 if (token != null) {
		   putParam("token", this.paramValue(token));
	 } 
	 if (type != null) {
		   putParam("type", this.paramValue(type));
	 } 
	 return params;
	 } 
}
