/*
 * Holds one time and context pair decoded by Gson; TransInfo keeps a list of these, and time stays
 * a String, so no date parsing happens.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class TransContent
{
	
	@SerializedName("time")
	private String time;
	
	@SerializedName("context")
	private String context;
	
	public String getTime()
	{
		return time;
	}
	
	
	public String getContext()
	{
		return context;
	}
	
	
	@Override
	public String toString()
	{
		return "TransContent [time=" + time + ","
				+ "context=" + context + "]";
	}
	
	
}
