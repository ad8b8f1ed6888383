/*
 * Gson fills a boxed isCompletePay flag, the paymetType and paySignature strings, and a
 * WeiXinPayment under weiXinPaymet. Keys match the annotations exactly as spelled, and an absent
 * key leaves null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.WeiXinPayment;
import com.google.gson.annotations.SerializedName;

public class PaymentData extends BaseModel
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
