/*
 * Builds a GET to /v1/healthManage/index that sends paging and post-type values as URL parameters
 * and reads the reply as HealthDetailResult. Apart from its path and result class, it is built the
 * same way as HealthManageIndex2Request.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.HealthDetailResult;

/**
	* 文章列表
   */
   public class HealthManageIndexRequest extends ApiParams {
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
   
       public HealthManageIndexRequest(String url) {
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
           // The template placeholders {pageSize}, {pageNum} and {postType} have the same names as
           // the keys that getUrlParams puts, so the two line up one to one.
           return "/v1/healthManage/index?pageSize={pageSize}&pageNum={pageNum}&postType={postType}";
       }
   
       @Override
       public Map<String, String> getUrlParams() {
           // A value that is still null adds no key. For example, setting only postType 3 yields a
           // map with the single key postType, and the two paging placeholders have no entry.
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
       public Class<HealthDetailResult> getResultClass() {
           return HealthDetailResult.class;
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
