/*
 * Holds one money log entry decoded by Gson with an operation type, time, amount and balance.
 * pdLogInfo has no getter and appears only in toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class YunMoneyRecord
{
	
	@SerializedName("pdOpType")
	private String pdOpType;
	
	@SerializedName("addTime")
	private Date addTime;
	
	/**
	 * pdLogAmount is a BigDecimal but balance is a Double, so combining them needs a conversion
	 * such as BigDecimal.valueOf(balance) to avoid mixing exact and binary values.
	 */
	@SerializedName("pdLogAmount")
	private BigDecimal pdLogAmount;
	
	@SerializedName("pdLogInfo")
	private String pdLogInfo;
	
	/**
	 * balance is null when the key is absent, so unboxing it into a double throws.
	 */
	@SerializedName("balance")
	private Double balance;
	
	public String getPdOpType()
	{
		return pdOpType;
	}
	
	
	public Date getAddTime()
	{
		return addTime;
	}
	
	
	public BigDecimal getPdLogAmount()
	{
		return pdLogAmount;
	}
	
	
	public Double getBalance()
	{
		return balance;
	}
	
	
	@Override
	public String toString()
	{
		return "UserYunMoneyBO [pdOpType=" + pdOpType + ","
				+ "addTime=" + addTime + ","
				+ "pdLogAmount=" + pdLogAmount + ","
				+ "pdLogInfo=" + pdLogInfo + ","
				+ "balance=" + balance + "]";
	}
	
	
}
