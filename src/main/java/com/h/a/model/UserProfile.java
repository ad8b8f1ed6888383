/*
 * Holds a user's profile as decoded by Gson, with a getter for every field except uid, which
 * appears only in toString labelled "UserBO".
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile
{
	@SerializedName("uid")
	private Long uid;

	/**
	 * The key here is "nickname" in lower case, while UserCustomer and UserCustomerRank use
	 * "nickName"; Gson matches keys case-sensitively, so each class fills only from its own
	 * spelling.
	 */
	@SerializedName("nickname")
	private String nickname;

	@SerializedName("headImgPath")
	private String headImgPath;

	@SerializedName("sex")
	private Integer sex;

	/**
	 * level and sex are boxed Integer values that are null when absent.
	 */
	@SerializedName("level")
	private Integer level;

	@SerializedName("userSignature")
	private String userSignature;

	public String getNickname()
	{
		return nickname;
	}

	public String getHeadImgPath()
	{
		return headImgPath;
	}

	public Integer getSex()
	{
		return sex;
	}

	public Integer getLevel()
	{
		return level;
	}

	public String getUserSignature()
	{
		return userSignature;
	}

	@Override
	public String toString()
	{
		return "UserBO [uid=" + uid + ","
				+ "nickname=" + nickname + ","
				+ "headImgPath=" + headImgPath + ","
				+ "sex=" + sex + ","
				+ "level=" + level + ","
				+ "userSignature=" + userSignature + "]";
	}
}
