/*
 * Builds a POST to "/v1/sns/consulting/add" from up to five optional fields and expects a
 * PlainResponse. getParams turns whichever fields were set into keyed parameters.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PlainResponse;
import java.util.Map;

public class ConsultingAddRequest extends ApiParams{

	 private String title;
	 private String content;
	 private Long expertsUserId;
	 /**
	  * Sent under the short key "id", not "consultingId"; left null, it is simply absent from the
	  * parameters.
	  */
	 private Long consultingId;
	 /**
	  * Held and sent as one String value under "images"; this class does no joining or splitting.
	  */
	 private String images;
	 public ConsultingAddRequest(String command) {
		super(command);
	 }
	 public  void setConsultingId(Long consultingId) {
		this.consultingId = consultingId;
	 } 
	 public  void setTitle(String title) {
		this.title = title;
	 } 
	 public  void setExpertsUserId(Long expertsUserId) {
		this.expertsUserId = expertsUserId;
	 } 
	 public  void setImages(String images) {
		this.images = images;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 public  void setContent(String content) {
		this.content = content;
	 } 
	 @Override
	 public String getPath() {
 	    return "/v1/sns/consulting/add";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<PlainResponse> getResponseType() {
		return PlainResponse.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Empty strings are not null, so setTitle("") still sends a "title" key; only null fields are
	 // skipped. For example, setting title and content with both ids null yields only "title" and
	 // "content".
	 if (consultingId != null) {
		   putParam("id", this.paramValue(consultingId));
	 } 
	 if (expertsUserId != null) {
		   putParam("expertsUserId", this.paramValue(expertsUserId));
	 } 
	 if (title != null) {
		   putParam("title", this.paramValue(title));
	 } 
	 if (images != null) {
		   putParam("images", this.paramValue(images));
	 } 
	 if (content != null) {
		   putParam("content", this.paramValue(content));
	 } 
	 return params;
	 } 
}
