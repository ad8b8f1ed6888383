/*
 * Holds one consulting list entry decoded by Gson, with a UserExpert object nested under
 * "userExperts", so a single decode fills both. toString prints the nested expert through
 * UserExpert.toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserConsultingItem
{
	
	/**
	 * Holds a single UserExpert, so the JSON value under this key must be an object; Gson throws
	 * on an array here.
	 */
	@SerializedName("userExperts")
	private UserExpert userExperts;
	
	@SerializedName("newRepayTime")
	private Date newRepayTime;
	
	@SerializedName("title")
	private String title;
	
	@SerializedName("id")
	private Long id;
	
	public UserExpert getUserExperts()
	{
		return userExperts;
	}
	
	
	public Date getNewRepayTime()
	{
		return newRepayTime;
	}
	
	
	public String getTitle()
	{
		return title;
	}
	
	
	public Long getId()
	{
		return id;
	}
	
	
	@Override
	public String toString()
	{
		return "UserConsultingListBO [userExperts=" + userExperts + ","
				+ "newRepayTime=" + newRepayTime + ","
				+ "title=" + title + ","
				+ "id=" + id + "]";
	}
	
	
}
