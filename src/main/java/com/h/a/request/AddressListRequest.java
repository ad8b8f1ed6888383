/*
 * Describes a POST to "/v1/shop/user_address/all" that expects an AddressBookData reply. ApiParams
 * reads the path, method, reply type and parameter maps from the overrides below.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.AddressBookData;
import java.util.Map;

public class AddressListRequest extends ApiParams{

	 /**
	  * Optional filter that stays null until setDefaultFlag is called; while null, no "def"
	  * parameter is sent.
	  */
	 private Boolean defaultFlag;
	 public AddressListRequest(String command) {
		super(command);
	 }
	 public  void setDefaultFlag(Boolean defaultFlag) {
		this.defaultFlag = defaultFlag;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/shop/user_address/all";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<AddressBookData> getResponseType() {
		return AddressBookData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // A false flag is non-null, so it is still sent.
	 if (defaultFlag != null) {
		   putParam("def", this.paramValue(defaultFlag));
	 } 
	 return params;
	 } 
}
