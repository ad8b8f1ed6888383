/*
 * Describes a POST call to /v1/group/money/cash. Callers set whichever withdrawal fields they
 * need, and the request code inherited from ApiParams then reads getPath, getMethod, getBodyParams
 * and the other overrides. Every field is a boxed type that starts as null, and getBodyParams
 * forwards only the fields that were set, so an unset field adds no key. The reply is read as
 * BlankResult, and CashWithdrawTask is the ApiRequest that carries this object.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.BlankResult;

/**
 * 用户提现
 */
public class CashWithdrawRequest extends ApiParams {
	
	/**
	 * 提现金额
	 */
	private Double cashAmount;
	
	/**
	 * 提现方式
	 */
	private String cashPayment;
	
	/**
	 * 用户姓名
	 */
	private String cashUserName;
	
	/**
	 * 银行名称
	 */
	private String cashBank;
	
	/**
	 * 提现账号
	 */
	private String cashAccount;
	
	/**
	 * 提现密码
	 */
	private String cashPassword;
	
	private String cashInfo;
	
	/**
	 * Like every other field here, userType is sent only once it holds a non-null value, and no
	 * setter checks the value it is given.
	 */
	private Integer userType ;

	public CashWithdrawRequest(String url) {
		super(url);
	}

	public void setCashAmount(Double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public void setCashPayment(String cashPayment) {
		this.cashPayment = cashPayment;
	}

	public void setCashUserName(String cashUserName) {
		this.cashUserName = cashUserName;
	}

	public void setCashBank(String cashBank) {
		this.cashBank = cashBank;
	}

	public void setCashAccount(String cashAccount) {
		this.cashAccount = cashAccount;
	}

	public void setCashPassword(String cashPassword) {
		this.cashPassword = cashPassword;
	}

	public void setCashInfo(String cashInfo) {
		this.cashInfo = cashInfo;
	}

	@Override
	public String getPath() {
		return "/v1/group/money/cash";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<BlankResult> getResultClass() {
		return BlankResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	/**
	 * Each set field is converted with toParamString and put under a key that equals its field
	 * name, and a null field is skipped. The Double cashAmount and the Integer userType go through
	 * the same toParamString call as the strings, and the inherited bodyParams map is returned
	 * after the puts.
	 */
	@Override
	public Map<String, String> getBodyParams() {
		if(this.cashAmount != null) putBodyParam("cashAmount", this.toParamString(this.cashAmount));
		if(this.cashPayment != null) putBodyParam("cashPayment", this.toParamString(this.cashPayment));
		if(this.cashUserName != null) putBodyParam("cashUserName", this.toParamString(this.cashUserName));
		if(this.cashBank != null) putBodyParam("cashBank", this.toParamString(this.cashBank));
		if(this.cashAccount != null) putBodyParam("cashAccount", this.toParamString(this.cashAccount));
		if(this.cashPassword != null) putBodyParam("cashPassword", this.toParamString(this.cashPassword));
		if(this.cashInfo != null) putBodyParam("cashInfo", this.toParamString(this.cashInfo));
		if(this.userType != null) putBodyParam("userType", this.toParamString(this.userType));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
