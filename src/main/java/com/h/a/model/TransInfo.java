/*
 * Holds express details and a data list of TransContent entries decoded by Gson in one pass. Only
 * data and expressName have getters; the rest show only in toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransInfo
{
	
	/**
	 * This field reads the JSON key "expressEompanyName", and toString prints that same spelling;
	 * Gson fills it only when the payload uses exactly this key.
	 */
	@SerializedName("expressEompanyName")
	private String expressCompanyName;
	
	@SerializedName("expressShipCode")
	private String expressShipCode;
	
	@SerializedName("data")
	private List<TransContent> data;
	
	@SerializedName("expressName")
	private String expressName;
	
	public List<TransContent> getData()
	{
		return data;
	}


	public String getExpressName()
	{
		return expressName;
	}


	@Override
	public String toString()
	{
		return "TransInfo [expressEompanyName=" + expressCompanyName + ","
				+ "expressShipCode=" + expressShipCode + ","
				+ "data=" + data + ","
				+ "expressName=" + expressName + "]";
	}
	
	
}
