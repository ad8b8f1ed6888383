/*
 * Holds one ranking entry decoded by Gson. Only nickName, headImgPath and integral have getters;
 * uid, name, both ranks, rankJiFen and sex are shown only through toString, which labels the dump
 * "UserCustomerBO".
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class UserCustomerRank {
	
	@SerializedName("uid")
	private Long uid;

	@SerializedName("name")
	private String name;

	@SerializedName("nickName")
	private String nickName;

	@SerializedName("headImgPath")
	private String headImgPath;

	@SerializedName("currentRank")
	private Integer currentRank;

	@SerializedName("highestRank")
	private Integer highestRank;

	/**
	 * rankJiFen is a String while integral is an Integer, so comparing or adding the two requires
	 * parsing rankJiFen first.
	 */
	@SerializedName("rankJiFen")
	private String rankJiFen;

	@SerializedName("sex")
	private Integer sex;

	/**
	 * integral is a boxed Integer that is null when the key is absent; unboxing it then throws
	 * NullPointerException.
	 */
	@SerializedName("integral")
	private Integer integral;

	public String getNickName() {
		return nickName;
	}

	public String getHeadImgPath() {
		return headImgPath;
	}

	public Integer getIntegral() {
		return integral;
	}

	@Override
	public String toString() {
		return "UserCustomerBO [uid=" + uid + "," + "name=" + name + "," + "nickName=" + nickName + "," + "headImgPath="
				+ headImgPath + "," + "currentRank=" + currentRank + "," + "highestRank=" + highestRank + ","
				+ "rankJiFen=" + rankJiFen + "," + "sex=" + sex + "," + "integral=" + integral + "]";
	}
}
