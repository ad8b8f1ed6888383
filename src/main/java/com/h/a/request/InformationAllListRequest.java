/*
 * Builds a POST to "/v1/sns/information/all_list" with an optional class id filter, and parses the
 * reply as InformationListResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.InformationListResponse;
import java.util.Map;

public class InformationAllListRequest extends ApiParams{

	 /**
	  * Sent as "classId"; null leaves the parameter out.
	  */
	 private Long classId;
	 public InformationAllListRequest(String command) {
		super(command);
	 }
	 public  void setClassId(Long classId) {
		this.classId = classId;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/information/all_list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<InformationListResponse> getResponseType() {
		return InformationListResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // The field is read here, so only a value set before getParams runs is included;
	 // setClassId(0L) is non-null and is still sent.
	 if (classId != null) {
		   putParam("classId", this.paramValue(classId));
	 } 
	 return params;
	 } 
}
