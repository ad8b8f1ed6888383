/*
 * Builds a POST to "/v1/sns/check/result" that sends a group id and a score and expects
 * CheckResultInfo back.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CheckResultInfo;
import java.util.Map;

public class CheckResultRequest extends ApiParams{

	 /**
	  * Integer score sent as "resultScore"; null omits the key rather than sending zero.
	  */
	 private Integer resultScore;
	 private Long groupId;
	 public CheckResultRequest(String command) {
		super(command);
	 }
	 public  void setResultScore(Integer resultScore) {
		this.resultScore = resultScore;
	 } 
	 public  void setGroupId(Long groupId) {
		this.groupId = groupId;
	 } 
	 @Override
	 public Map<String,String> getHeaders() {
 	    return headers;
 	 }
	 @Override
	 public String getPath() {
 	    return "/v1/sns/check/result";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<CheckResultInfo> getResponseType() {
		return CheckResultInfo.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Each field is checked on its own, so a request with only setGroupId(5L) sends "groupId" and
	 // no "resultScore"; nothing here enforces that both are present.
	 if (groupId != null) {
		   putParam("groupId", this.paramValue(groupId));
	 } 
	 if (resultScore != null) {
		   putParam("resultScore", this.paramValue(resultScore));
	 } 
	 return params;
	 } 
}
