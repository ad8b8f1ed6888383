/*
 * Builds a POST to /v1/group/group_class/list that sends an optional parent id and an optional
 * return-type code, and reads the reply as GroupClassResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.GroupClassResult;

public class GroupClassListRequest extends ApiParams {
	
	/**
	 * 父分类Id
	 */
	private Long parentId;
	
	/**
	 * 返回类型
	 */
	private Integer retType;

	public GroupClassListRequest(String url) {
		super(url);
	}

	public void setRetType(Integer retType) {
		this.retType = retType;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	@Override
	public String getPath() {
		return "/v1/group/group_class/list";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<GroupClassResult> getResultClass() {
		return GroupClassResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		if(this.parentId != null) putBodyParam("parentId", this.toParamString(this.parentId));
		// retType is sent under the key "ret", not under its field name. Both it and parentId are
		// omitted while null, so a request with neither set has an empty set of body additions.
		if(this.retType != null) putBodyParam("ret", this.toParamString(this.retType));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
