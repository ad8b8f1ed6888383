/*
 * Builds a paged POST to "/v1/shop/trade/return/list" whose reply is parsed as ReturnLogListData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReturnLogListData;
import java.util.Map;

public class ReturnGoodsListRequest extends ApiParams{

	 /**
	  * Both paging fields are nullable Integers with no default in this class, so an unset field
	  * sends no key.
	  */
	 private Integer pageNum;
	 private Integer pageSize;
	 public ReturnGoodsListRequest(String command) {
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
 	    return "/v1/shop/trade/return/list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<ReturnLogListData> getResponseType() {
		return ReturnLogListData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // pageSize is put before pageNum. For example, setPageSize(20) with setPageNum(1) yields both
	 // keys, and either setter alone yields just its own key.
	 if (pageSize != null) {
		   putParam("pageSize", this.paramValue(pageSize));
	 } 
	 if (pageNum != null) {
		   putParam("pageNum", this.paramValue(pageNum));
	 } 
	 return params;
	 } 
}
