/*
 * Builds a POST to "/v1/shop/trade/return/view" for a single return id, and parses the reply as
 * ReturnLogData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReturnLogData;
import java.util.Map;

public class ReturnViewRequest extends ApiParams{

	 /**
	  * Held as returnId but sent under the key "id".
	  */
	 private Long returnId;
	 public ReturnViewRequest(String command) {
		super(command);
	 }
	 public  void setReturnId(Long returnId) {
		this.returnId = returnId;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/shop/trade/return/view";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<ReturnLogData> getResponseType() {
		return ReturnLogData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // If setReturnId was never called, or was called with null, the map is returned without "id".
	 if (returnId != null) {
		   putParam("id", this.paramValue(returnId));
	 } 
	 return params;
	 } 
}
