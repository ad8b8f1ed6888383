/*
 * Holds one money record entry decoded by Gson, with a Date, two Integer codes and two BigDecimal
 * amounts, all with getters; toString labels it "UserYunGouMoney".
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class YunGouMoneyRecord
{
	
	@SerializedName("dateTime")
	private Date dateTime;
	
	/**
	 * type and payType are boxed Integer values. Compare them with equals, because == compares
	 * references once values fall outside the cached range -128 to 127, e.g. two Integer objects
	 * holding 200.
	 */
	@SerializedName("type")
	private Integer type;
	
	@SerializedName("payType")
	private Integer payType;
	
	/**
	 * Both amounts are BigDecimal and keep the JSON digits exactly; null when absent.
	 */
	@SerializedName("usedRepeatMoney")
	private BigDecimal usedRepeatMoney;
	
	@SerializedName("usedBonusPrice")
	private BigDecimal usedBonusPrice;
	
	public Date getDateTime()
	{
		return dateTime;
	}
	
	
	public Integer getType()
	{
		return type;
	}
	
	
	public Integer getPayType()
	{
		return payType;
	}
	
	
	public BigDecimal getUsedRepeatMoney()
	{
		return usedRepeatMoney;
	}
	
	
	public BigDecimal getUsedBonusPrice()
	{
		return usedBonusPrice;
	}
	
	
	@Override
	public String toString()
	{
		return "UserYunGouMoney [dateTime=" + dateTime + ","
				+ "type=" + type + ","
				+ "payType=" + payType + ","
				+ "usedRepeatMoney=" + usedRepeatMoney + ","
				+ "usedBonusPrice=" + usedBonusPrice + "]";
	}
	
	
}
