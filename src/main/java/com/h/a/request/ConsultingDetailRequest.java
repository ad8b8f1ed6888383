/*
 * Builds a POST to "/v1/sns/consulting/detail" that sends one id and expects a
 * ConsultingInfoResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ConsultingInfoResponse;
import java.util.Map;

public class ConsultingDetailRequest extends ApiParams{

	 /**
	  * Sent under the key "cid". Other requests in this package send their consultingId field as
	  * "id" or "consultingId", so this key belongs to this path only.
	  */
	 private Long consultingId;
	 public ConsultingDetailRequest(String command) {
		super(command);
	 }
	 public  void setConsultingId(Long consultingId) {
		this.consultingId = consultingId;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/consulting/detail";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<ConsultingInfoResponse> getResponseType() {
		return ConsultingInfoResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // A null id is skipped, and the request then carries no parameters from this class.
	 if (consultingId != null) {
		   putParam("cid", this.paramValue(consultingId));
	 } 
	 return params;
	 } 
}
