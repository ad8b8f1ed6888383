/*
 * Gson response body holding isCompletePay as a boxed Boolean that is null rather than false when
 * absent. It also holds the paymetType and paySignature strings and a WeiXinPayment parsed from
 * the weiXinPaymet key, each returned as parsed.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.WeiXinPayment;
import com.google.gson.annotations.SerializedName;

public class PaymentInfoData extends BaseModel
{

	@SerializedName("isCompletePay")
	private Boolean isCompletePay;

	@SerializedName("paymetType")
	private String paymetType;

	@SerializedName("paySignature")
	private String paySignature;

	@SerializedName("weiXinPaymet")
	private WeiXinPayment weiXinPaymet;

	public Boolean getIsCompletePay()
	{
		return isCompletePay;
	}

	public String getPaymetType()
	{
		return paymetType;
	}

	public String getPaySignature()
	{
		return paySignature;
	}

	public WeiXinPayment getWeiXinPaymet()
	{
		return weiXinPaymet;
	}

}
