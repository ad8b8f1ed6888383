/*
 * Collects the fields for a mobile-binding POST to the binding path and exposes them to the
 * request layer as a parameter map, with the reply mapped to BindingInfoData. Every field starts
 * null and has its own setter. Nothing is read until getParams runs, so the setters must be called
 * before the request reads its parameters.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BindingInfoData;
import java.util.Map;

public class BindMobileParams extends ApiParams {

	/**
	* 
	* @param type
	*            类型
	*/
	private Integer type;

	/**
	* 
	* @param mobile
	*            手机号
	*/
	private String mobile;

	/**
	* 
	* @param code
	*            验证码
	*/
	private String code;

	/**
	* 
	* @param password
	*            密码
	*/
	private String password;

	/**
	 * openId, token and unionId have no doc comments of their own. Like the other fields, each is
	 * sent under a key equal to its name.
	 */
	private String openId;

	private String token;

	private String unionId;

	public BindMobileParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param type
	*            类型
	*/
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	* 
	* @param mobile
	*            手机号
	*/
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getConstants()
	 */
	@Override
	public Map<String, String> getConstants() {
		return CONSTANTS;
	}

	/**
	* 
	* @param code
	*            验证码
	*/
	public void setCode(String code) {
		this.code = code;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/binding/mobile";
	}

	/**
	* 
	* @param password
	*            密码
	*/
	public void setPassword(String password) {
		this.password = password;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getMethod()
	 */
	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getResponseClass()
	 */
	@Override
	public Class<BindingInfoData> getResponseClass() {
		return BindingInfoData.class;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() {
		return HEADERS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getParams()
	 */
	@Override
	public Map<String, String> getParams() {
		// Each non-null field is added through putParam under a key equal to its name, in the
		// order mobile, code, password, openId, type, token, unionId. A null field is skipped
		// rather than sent empty, so a caller that sets only mobile and code adds just those two
		// keys.
		if (mobile != null)
			putParam("mobile", toParamValue(mobile));
		if (code != null)
			putParam("code", toParamValue(code));
		if (password != null)
			putParam("password", toParamValue(password));
		if (openId != null)
			putParam("openId", toParamValue(openId));
		if (type != null)
			putParam("type", toParamValue(type));
		if (token != null)
			putParam("token", toParamValue(token));
		if (unionId != null)
			putParam("unionId", toParamValue(unionId));
		return PARAMS;
	}

}
