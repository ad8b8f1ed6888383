/*
 * Holds a set of payment parameters decoded by Gson, each a String with a getter. Values such as
 * timestamp are therefore kept as text exactly as received; a JSON number in that slot is read as
 * its text.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class WeiXinPayment
{
	
	@SerializedName("appid")
	private String appid;
	
	@SerializedName("noncestr")
	private String noncestr;
	
	/**
	 * package is a reserved word in Java and cannot name a field; the annotation also says
	 * "package1", so the payload must carry that exact key.
	 */
	@SerializedName("package1")
	private String package1;
	
	@SerializedName("partnerid")
	private String partnerid;
	
	@SerializedName("prepayid")
	private String prepayid;
	
	@SerializedName("timestamp")
	private String timestamp;
	
	@SerializedName("sign")
	private String sign;
	
	public String getAppid()
	{
		return appid;
	}
	
	
	public String getNoncestr()
	{
		return noncestr;
	}
	
	
	public String getPackage1()
	{
		return package1;
	}
	
	
	public String getPartnerid()
	{
		return partnerid;
	}
	
	
	public String getPrepayid()
	{
		return prepayid;
	}
	
	
	public String getTimestamp()
	{
		return timestamp;
	}
	
	
	public String getSign()
	{
		return sign;
	}
	
	
	@Override
	public String toString()
	{
		// Prints every parameter, including sign, under the label "WeiXinPaymet".
		return "WeiXinPaymet [appid=" + appid + ","
				+ "noncestr=" + noncestr + ","
				+ "package1=" + package1 + ","
				+ "partnerid=" + partnerid + ","
				+ "prepayid=" + prepayid + ","
				+ "timestamp=" + timestamp + ","
				+ "sign=" + sign + "]";
	}
	
	
}
