/*
 * Builds a POST to "/v1/shop/transport/get" from a set of cart ids and an area id, and parses the
 * reply as TransListData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.TransListData;
import java.util.Map;

public class TransportGetRequest extends ApiParams{

	 private Long areaId;
	 /**
	  * One String carrying the cart ids; this class passes it to paramValue as a single value and
	  * does no joining.
	  */
	 private String cartIds;
	 public TransportGetRequest(String command) {
		super(command);
	 }
	 public  void setAreaId(Long areaId) {
		this.areaId = areaId;
	 } 
	 public  void setCartIds(String cartIds) {
		this.cartIds = cartIds;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/shop/transport/get";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<TransListData> getResponseType() {
		return TransListData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // cartIds goes before areaId, and either one left null is skipped.
	 if (cartIds != null) {
		   putParam("cartIds", this.paramValue(cartIds));
	 } 
	 if (areaId != null) {
		   putParam("areaId", this.paramValue(areaId));
	 } 
	 return params;
	 } 
}
