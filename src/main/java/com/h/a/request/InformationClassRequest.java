/*
 * Builds a POST to "/v1/sns/information/class" that may name a parent class id, and expects an
 * InformationClassListResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.InformationClassListResponse;
import java.util.Map;

public class InformationClassRequest extends ApiParams{

	 /**
	  * Sent as "parentClassId". Null means the key is not sent at all, which differs from sending
	  * an id of zero.
	  */
	 private Long parentClassId;
	 public InformationClassRequest(String command) {
		super(command);
	 }
	 public  void setParentClassId(Long parentClassId) {
		this.parentClassId = parentClassId;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/information/class";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<InformationClassListResponse> getResponseType() {
		return InformationClassListResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // For example, setParentClassId(0L) is non-null and is sent; only null is skipped.
	 if (parentClassId != null) {
		   putParam("parentClassId", this.paramValue(parentClassId));
	 } 
	 return params;
	 } 
}
