/*
 * Holds a sign result decoded by Gson, with a getter for each of its three fields. getIsSign
 * returns a Boolean that is null when the key is absent, so unboxing it then throws.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class UserSign
{
	
	@SerializedName("isSign")
	private Boolean isSign;
	
	@SerializedName("integral")
	private Integer integral;
	
	@SerializedName("day")
	private Integer day;
	
	public Boolean getIsSign()
	{
		return isSign;
	}
	
	
	public Integer getIntegral()
	{
		return integral;
	}
	
	
	public Integer getDay()
	{
		return day;
	}
	
	
	@Override
	public String toString()
	{
		return "UserSign [isSign=" + isSign + ","
				+ "integral=" + integral + ","
				+ "day=" + day + "]";
	}
	
	
}
