/*
 * Builds a POST to /v1/binding/creatUser from up to four optional values set before sending.
 * getBodyParams includes only the non-null values, and the reply is typed as BindingMobileResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.BindingMobileResult;

public class CreateUserRequest extends ApiParams {

	private String invitationCode;
	private String openId;
	private String unionId;
	private Integer type;
	
	public CreateUserRequest(String url) {
		super(url);
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	@Override
	public String getPath() {
		return "/v1/binding/creatUser";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<BindingMobileResult> getResultClass() {
		return BindingMobileResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// The invitation code is sent under the key "InvitationCode" with a capital I, unlike its
		// field name and the other keys here, so keep that exact spelling when matching the body.
		// Like the other three fields, it is left out while null.
		if(this.invitationCode != null) putBodyParam("InvitationCode", this.toParamString(this.invitationCode));
		if(this.openId != null) putBodyParam("openId", this.toParamString(this.openId));
		if(this.unionId != null) putBodyParam("unionId", this.toParamString(this.unionId));
		if(this.type != null) putBodyParam("type", this.toParamString(this.type));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
