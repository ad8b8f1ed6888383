/*
 * Builds a paged POST to "/v1/sns/check/list" that expects CheckGroupData. Each of the four
 * nullable fields becomes a parameter only when it is set, and getParams converts them when
 * ApiParams asks for the body.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CheckGroupData;
import java.util.Map;

public class CheckListRequest extends ApiParams{

	 private Integer pageNum;
	 private Long classId;
	 private Integer pageSize;
	 /**
	  * Held as a Byte rather than a Boolean and sent as "isClosed" through byteParam, unlike the
	  * other fields here, which use paramValue.
	  */
	 private Byte closed;
	 public CheckListRequest(String command) {
		super(command);
	 }
	 public  void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	 } 
	 public  void setClassId(Long classId) {
		this.classId = classId;
	 } 
	 public  void setClosed(Byte closed) {
		this.closed = closed;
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
 	    return "/v1/sns/check/list";
 	 }
	 @Override
	 public int getMethod() {
		return Request.Method.POST;
	 } 
	 @Override
	 public Class<CheckGroupData> getResponseType() {
		return CheckGroupData.class;
	 } 
	 @Override
	 public Map<String,String> getQueryParams() {
		return queryParams;
	 } 
	 @Override
	 public Map<String,String> getParams() {
	 // Keys are added in this order whenever their field is non-null. For example, setPageNum(1)
	 // and setPageSize(10) alone yield only "pageSize" and "pageNum".
	 if (classId != null) {
		   putParam("classId", this.paramValue(classId));
	 } 
	 if (closed != null) {
		   putParam("isClosed", this.byteParam(closed));
	 } 
	 if (pageSize != null) {
		   putParam("pageSize", this.paramValue(pageSize));
	 } 
	 if (pageNum != null) {
		   putParam("pageNum", this.paramValue(pageNum));
	 } 
	 return params;
	 } 
}
