/*
 * Gathers sign-up fields for a POST to the user-creation path and hands them to the request layer
 * as a parameter map, with the reply mapped to AddressPhoneData. The setters only store values,
 * and getParams alone decides what is sent. No field is checked for presence or format in this
 * class.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.AddressPhoneData;
import java.util.Map;

public class RegisterParams extends ApiParams {

	/**
	* 
	* @param nickname
	*            昵称
	*/
	private String nickname;

	/**
	* 
	* @param verifyCode
	*            验证码
	*/
	private String verifyCode;

	/**
	* 
	* @param mobile
	*            手机号
	*/
	private String mobile;

	/**
	* 
	* @param password
	*            密码
	*/
	private String password;

	/**
	* 
	* @param invitationCode
	*            邀请码
	*/
	private String invitationCode;

	public RegisterParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param nickname
	*            昵称
	*/
	public void setNickname(String nickname) {
		this.nickname = nickname;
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
	* @param verifyCode
	*            验证码
	*/
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/register/users/create";
	}

	/**
	* 
	* @param mobile
	*            手机号
	*/
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	* 
	* @param password
	*            密码
	*/
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	* 
	* @param invitationCode
	*            邀请码
	*/
	public void setInvitationCode(String invitationCode) {
		// invitationCode is optional in getParams. Leaving it null omits the key altogether.
		this.invitationCode = invitationCode;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getResponseClass()
	 */
	@Override
	public Class<AddressPhoneData> getResponseClass() {
		// RegisterRequest is typed on AddressPhoneData, so this return value and that type
		// argument must change together.
		return AddressPhoneData.class;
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
		// Each non-null field is added under a key equal to its name, in the order nickname,
		// verifyCode, mobile, password, invitationCode. For example, a sign-up without an
		// invitation code adds four keys and no invitationCode key.
		if (nickname != null)
			putParam("nickname", toParamValue(nickname));
		if (verifyCode != null)
			putParam("verifyCode", toParamValue(verifyCode));
		if (mobile != null)
			putParam("mobile", toParamValue(mobile));
		if (password != null)
			putParam("password", toParamValue(password));
		if (invitationCode != null)
			putParam("invitationCode", toParamValue(invitationCode));
		return PARAMS;
	}

}
