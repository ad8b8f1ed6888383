/*
 * Builds a POST to "/v1/shop/trade/return/ship/save" from a return log id, an express id and an
 * express code, and parses the reply as EmptyAckBData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EmptyAckBData;
import java.util.Map;

public class ReturnShipSaveRequest extends ApiParams{

	 /**
	  * A numeric id sent as "expressId". expressCode is a separate String field with its own key,
	  * so the two can be set independently.
	  */
	 private Long expressId;
	 private Long returnGoodsLogId;
	 private String expressCode;
	 public ReturnShipSaveRequest(String command) {
		super(command);
	 }
	 public  void setReturnGoodsLogId(Long returnGoodsLogId) {
		this.returnGoodsLogId = returnGoodsLogId;
	 } 
	 public  void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 public  void setExpressId(Long expressId) {
		this.expressId = expressId;
	 } 
	 @Override
	 public String getPath() {
 	    return "/v1/shop/trade/return/ship/save";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<EmptyAckBData> getResponseType() {
		return EmptyAckBData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Keys are passed in the order returnGoodsLogId, expressId, expressCode, each only when it is
	 // non-null; this method requires none of them.
	 if (returnGoodsLogId != null) {
		   putParam("returnGoodsLogId", this.paramValue(returnGoodsLogId));
	 } 
	 if (expressId != null) {
		   putParam("expressId", this.paramValue(expressId));
	 } 
	 if (expressCode != null) {
		   putParam("expressCode", this.paramValue(expressCode));
	 } 
	 return params;
	 } 
}
