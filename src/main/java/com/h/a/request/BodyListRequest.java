/*
 * Builds a POST to "/v1/sns/body/list" whose reply is parsed as BoyListData; the request carries
 * one optional parameter.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BoyListData;
import java.util.Map;

public class BodyListRequest extends ApiParams{

	 /**
	  * Sent under the key "type"; null leaves that key out of the parameters.
	  */
	 private Integer bodyType;
	 public BodyListRequest(String command) {
		super(command);
	 }
	 public  void setBodyType(Integer bodyType) {
		this.bodyType = bodyType;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/body/list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<BoyListData> getResponseType() {
		return BoyListData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // For example, after setBodyType(2) this hands "type" and paramValue(2) to putParam; with no
	 // setter call, the map is returned without it.
	 if (bodyType != null) {
		   putParam("type", this.paramValue(bodyType));
	 } 
	 return params;
	 } 
}
