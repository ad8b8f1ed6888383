/*
 * Holds a user's integral figures decoded by Gson. integral, integralToday and integralCeiling
 * have getters; uid, freezeBalance and gold are shown only through toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class UserIntegral
{
	
	@SerializedName("uid")
	private Long uid;
	
	/**
	 * The field is freezeBalance, but both the JSON key and the toString label are "freezeBlance";
	 * Gson fills the field only when the payload uses that exact key.
	 */
	@SerializedName("freezeBlance")
	private BigDecimal freezeBalance;
	
	@SerializedName("integral")
	private Integer integral;
	
	@SerializedName("gold")
	private Integer gold;
	
	/**
	 * integralToday and integralCeiling are boxed Integer values that are null when absent, so
	 * check them before comparing one against the other.
	 */
	@SerializedName("integralToday")
	private Integer integralToday;
	
	@SerializedName("integralCeiling")
	private Integer integralCeiling;
	
	public Integer getIntegral()
	{
		return integral;
	}
	
	
	public Integer getIntegralToday()
	{
		return integralToday;
	}
	
	
	public Integer getIntegralCeiling()
	{
		return integralCeiling;
	}
	
	
	@Override
	public String toString()
	{
		return "UserIntegral [uid=" + uid + ","
				+ "freezeBlance=" + freezeBalance + ","
				+ "integral=" + integral + ","
				+ "gold=" + gold + ","
				+ "integralToday=" + integralToday + ","
				+ "integralCeiling=" + integralCeiling + "]";
	}
	
	
}
