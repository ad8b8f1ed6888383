/*
 * Builds a paged POST to "/v1/sns/food/list" whose reply is parsed as FoodClassListPageResponse;
 * page number and page size are both optional.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.FoodClassListPageResponse;
import java.util.Map;

public class FoodListRequest extends ApiParams{

	 /**
	  * Neither paging field has a default here. Left null, its key is omitted and the request
	  * carries no paging value of its own.
	  */
	 private Integer pageNum;
	 private Integer pageSize;
	 public FoodListRequest(String command) {
		super(command);
	 }
	 public  void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 public  void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	 } 
	 @Override
	 public String getPath() {
 	    return "/v1/sns/food/list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<FoodClassListPageResponse> getResponseType() {
		return FoodClassListPageResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // pageSize goes to putParam before pageNum. For example, setPageNum(2) alone yields only
	 // "pageNum".
	 if (pageSize != null) {
		   putParam("pageSize", this.paramValue(pageSize));
	 } 
	 if (pageNum != null) {
		   putParam("pageNum", this.paramValue(pageNum));
	 } 
	 return params;
	 } 
}
