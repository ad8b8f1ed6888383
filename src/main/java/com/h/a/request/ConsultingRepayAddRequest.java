/*
 * Builds a POST to "/v1/sns/consultingRepay/add" carrying a consulting id and text content, and
 * expects a SimpleResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.SimpleResponse;
import java.util.Map;

public class ConsultingRepayAddRequest extends ApiParams{

	 /**
	  * Sent as "consultingId", unlike ConsultingAddRequest, which sends its consultingId field as
	  * "id".
	  */
	 private Long consultingId;
	 private String content;
	 public ConsultingRepayAddRequest(String command) {
		super(command);
	 }
	 public  void setConsultingId(Long consultingId) {
		this.consultingId = consultingId;
	 } 
	 public  void setContent(String content) {
		this.content = content;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/consultingRepay/add";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<SimpleResponse> getResponseType() {
		return SimpleResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Only non-null fields go to putParam, so an empty content string is still sent. For example,
	 // setContent("ok") alone yields just "content".
	 if (consultingId != null) {
		   putParam("consultingId", this.paramValue(consultingId));
	 } 
	 if (content != null) {
		   putParam("content", this.paramValue(content));
	 } 
	 return params;
	 } 
}
