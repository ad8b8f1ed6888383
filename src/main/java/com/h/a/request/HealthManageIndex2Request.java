/*
 * Builds a GET to /v1/healthManage/index2 whose three optional values, for paging and post type,
 * are sent as URL parameters rather than in a body. The reply is parsed as HealthHomeResult, and
 * HealthManageIndex2Task is the ApiRequest that carries it.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.HealthHomeResult;

/**
	* 文章列表
	*/
   public class HealthManageIndex2Request extends ApiParams {
       /**
		* 每页展示数量
		*/
       private Integer pageSize;
       /**
		* 页码
		*/
       private Integer pageNum;
       /**
		* 文章类型
		*/
       private Integer postType;
   
       public HealthManageIndex2Request(String url) {
           super(url);
       }
   
       public void setPageSize(Integer pageSize) {
           this.pageSize = pageSize;
       }
   
       public void setPageNum(Integer pageNum) {
           this.pageNum = pageNum;
       }
   
       public void setPostType(Integer postType) {
           this.postType = postType;
       }
   
       @Override
       public String getPath() {
           // The path is a template with the placeholders {pageSize}, {pageNum} and {postType},
           // and their names are the exact keys that getUrlParams puts, so the two lists of names
           // line up one to one.
           return "/v1/healthManage/index2?pageSize={pageSize}&pageNum={pageNum}&postType={postType}";
       }
   
       @Override
       public Map<String, String> getUrlParams() {
           // Only non-null values are put. For example, with pageSize 10 and pageNum 1 set but
           // postType unset, the map gets just those two keys, and the {postType} placeholder has
           // no matching entry.
           if(this.pageSize != null) putUrlParam("pageSize",this.toParamString(this.pageSize));
           if(this.pageNum != null) putUrlParam("pageNum",this.toParamString(this.pageNum));
           if(this.postType != null) putUrlParam("postType",this.toParamString(this.postType));
           return this.urlParams;
       }
   
       @Override
       public int getMethod() {
           return Request.Method.GET;
       }
   
       @Override
       public Class<HealthHomeResult> getResultClass() {
           return HealthHomeResult.class;
       }
   
       @Override
       public Map<String, String> getHeaders() {
           return this.headers;
       }
   
       /**
        * This is a GET, so no body values are added and the inherited map is returned as is.
        */
       @Override
       public Map<String, String> getBodyParams() {
           return this.bodyParams;
       }
   
       
   
   }
