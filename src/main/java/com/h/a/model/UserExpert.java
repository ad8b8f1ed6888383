/*
 * Describes one expert as decoded by Gson, and is also the nested type inside UserConsultingItem.
 * isFavor and isPraise are the only fields with setters, so they are the only state that can
 * change after decoding. toString, labelled "UserExperts", prints all seventeen fields.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class UserExpert
{
	
	@SerializedName("uid")
	private Long uid;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("title")
	private String title;
	
	/**
	 * sex is an Integer here, whereas UserCustomer stores sex as a Long.
	 */
	@SerializedName("sex")
	private Integer sex;
	
	@SerializedName("description")
	private String description;
	
	@SerializedName("headImgPath")
	private String headImgPath;
	
	@SerializedName("email")
	private String email;
	
	@SerializedName("mobile")
	private String mobile;
	
	@SerializedName("status")
	private String status;
	
	@SerializedName("expertType")
	private Integer expertType;
	
	/**
	 * praiseInfo, favorInfo, email, status and expertType have no getters and show only in
	 * toString.
	 */
	@SerializedName("praiseInfo")
	private String praiseInfo;
	
	/**
	 * praiseCount and favorCount are boxed Integer counts; a missing key leaves them null, so
	 * unboxing them into an int throws.
	 */
	@SerializedName("praiseCount")
	private Integer praiseCount;
	
	@SerializedName("favorCount")
	private Integer favorCount;
	
	@SerializedName("favorInfo")
	private String favorInfo;
	
	@SerializedName("isFavor")
	private Boolean isFavor;
	
	@SerializedName("isPraise")
	private Boolean isPraise;
	
	/**
	 * desc and description come from two different JSON keys and do not affect each other; a
	 * payload carrying only one leaves the other null.
	 */
	@SerializedName("desc")
	private String desc;
	
	public Long getUid()
	{
		return uid;
	}
	

	/**
	 * The flag setters take a Boolean, so null can be stored; getIsFavor then returns null, and
	 * using it directly in an if throws NullPointerException.
	 */
	public void setIsFavor(Boolean isFavor) {
		this.isFavor = isFavor;
	}

	public String getName()
	{
		return name;
	}

	public void setIsPraise(Boolean isPraise) {
		this.isPraise = isPraise;
	}

	public String getTitle()
	{
		return title;
	}
	
	
	public String getDescription()
	{
		return description;
	}
	
	
	public String getHeadImgPath()
	{
		return headImgPath;
	}
	
	
	public String getMobile()
	{
		return mobile;
	}
	
	
	public Integer getPraiseCount()
	{
		return praiseCount;
	}

	
	public Integer getFavorCount() {
		return favorCount;
	}


	public Boolean getIsFavor()
	{
		return isFavor;
	}
	
	
	public Boolean getIsPraise()
	{
		return isPraise;
	}
	
	
	public String getDesc()
	{
		return desc;
	}
	
	
	@Override
	public String toString()
	{
		// Values print as they are, with null shown as the text null; nested use in
		// UserConsultingItem.toString embeds this whole string.
		return "UserExperts [uid=" + uid + ","
				+ "name=" + name + ","
				+ "title=" + title + ","
				+ "sex=" + sex + ","
				+ "description=" + description + ","
				+ "headImgPath=" + headImgPath + ","
				+ "email=" + email + ","
				+ "mobile=" + mobile + ","
				+ "status=" + status + ","
				+ "expertType=" + expertType + ","
				+ "praiseInfo=" + praiseInfo + ","
				+ "praiseCount=" + praiseCount + ","
				+ "favorCount=" + favorCount + ","
				+ "favorInfo=" + favorInfo + ","
				+ "isFavor=" + isFavor + ","
				+ "isPraise=" + isPraise + ","
				+ "desc=" + desc + "]";
	}
	
	
	public Integer getSex()
	{
		return sex;
	}
}
