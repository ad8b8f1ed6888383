/*
 * Gson response body in which getIsCompletePay returns a boxed Boolean, so a missing key gives
 * null and unboxing it throws. paymetType, paySignature and the WeiXinPayment from weiXinPaymet
 * are returned exactly as parsed.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.WeiXinPayment;
import com.google.gson.annotations.SerializedName;

public class PaymentResultData extends BaseModel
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
