/*
 * Holds four Gson-mapped values: the isCompletePay Boolean, the paymetType and paySignature
 * strings, and one WeiXinPayment from weiXinPaymet. Parsing follows the annotation keys, so
 * renaming a field alone keeps it working, but editing a key string does not.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.WeiXinPayment;
import com.google.gson.annotations.SerializedName;

public class PaymentStatusData extends BaseModel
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
