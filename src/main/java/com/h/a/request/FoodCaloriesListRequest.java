/*
 * Builds a POST to "/v1/sns/food_calories/list", filtered by one optional class id, with the reply
 * parsed as FoodClassListResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.FoodClassListResponse;
import java.util.Map;

public class FoodCaloriesListRequest extends ApiParams{

	 /**
	  * Sent as "classId". If setClassId is never called, or is called with null, the request goes
	  * out without that key.
	  */
	 private Long classId;
	 public FoodCaloriesListRequest(String command) {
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
 	    return "/v1/sns/food_calories/list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<FoodClassListResponse> getResponseType() {
		return FoodClassListResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // The field is read at this point, so the latest value set before getParams runs is the one
	 // used.
	 if (classId != null) {
		   putParam("classId", this.paramValue(classId));
	 } 
	 return params;
	 } 
}
