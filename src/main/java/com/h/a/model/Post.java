/*
 * Models one post with its author details, image paths, praise list and nested PostEvaluate
 * comments. Gson fills every field from the matching @SerializedName key.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Populated by Gson. The four setters let callers overwrite ispraise, praiseNum, currentIndex
 * and evaluateList after parsing, while every other field keeps what was read from JSON. title,
 * level and labelIds have no getter and appear only in toString.
 */
public class Post {

	/**下标.*/
	@SerializedName("currentIndex")
	private String				currentIndex;

	/**id.*/
	@SerializedName("id")
	private Long					id;

	/**创建发帖的时间.*/
	@SerializedName("addTime")
	private Date					addTime;

	/**标题.*/
	@SerializedName("title")
	private String				title;

	/**内容.*/
	@SerializedName("content")
	private String				content;

	/**赞数量.*/
	@SerializedName("praiseNum")
	private Integer				praiseNum;

	/**评论数.*/
	@SerializedName("evaluateNum")
	private Integer				evaluateNum;

	/**用户昵称.*/
	@SerializedName("nickname")
	private String				nickname;

	/**地址.*/
	@SerializedName("location")
	private String				location;

	/**头像地址.*/
	@SerializedName("headImgPath")
	private String				headImgPath;

	/**性别.*/
	@SerializedName("sex")
	private Integer				sex;

	/**用户等级.*/
	@SerializedName("level")
	private Integer				level;

	/**当前用户是否给文章点赞.*/
	@SerializedName("ispraise")
	private Integer				ispraise;

	/**图片路径.*/
	@SerializedName("images")
	private List<String>			images;

	/**赞列表.*/
	@SerializedName("praiseList")
	private List<String>			praiseList;

	/**标签 */
	@SerializedName("labelIds")
	private String					labelIds;

	/**
	 * A Long wrapper, so a post without the key returns null from getUid rather than 0.
	 */
	@SerializedName("uid")
	private Long					uid;

	/**评论列表. */
	@SerializedName("evaluateList")
	private List<PostEvaluate>	evaluateList;

	public Long getId() {
		return id;
	}

	public void setIspraise(Integer ispraise) {
		this.ispraise = ispraise;
	}
	/**
	 * setPraiseNum(5) changes only praiseNum, and praiseList keeps its parsed entries, so the
	 * count and the list length are not kept in step here.
	 */
	public void setPraiseNum(Integer praiseNum) {
		this.praiseNum = praiseNum;
	}
	/**
	 * Stored as text, so an index set here is the String "3", not the number 3.
	 */
	public void setCurrentIndex(String currentIndex) {
		this.currentIndex = currentIndex;
	}
	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through getEvaluateList.
	 */
	public void setEvaluateList(List<PostEvaluate> evaluateList) {
		this.evaluateList = evaluateList;
	}
	public Date getAddTime() {
		return addTime;
	}
	public String getContent() {
		return content;
	}
	public Integer getPraiseNum() {
		return praiseNum;
	}
	public Integer getEvaluateNum() {
		return evaluateNum;
	}

	public String getNickname() {
		return nickname;
	}
	public String getLocation() {
		return location;
	}
	public String getHeadImgPath() {
		return headImgPath;
	}
	public Integer getSex() {
		return sex;
	}
	public Integer getIspraise() {
		return ispraise;
	}
	/**
	 * Returns the live list, not a copy, so a caller that adds or removes entries changes this
	 * post; it is null when the JSON had no images key.
	 */
	public List<String> getImages() {
		return images;
	}
	public List<String> getPraiseList() {
		return praiseList;
	}

	public Long getUid() {
		return uid;
	}
	public List<PostEvaluate> getEvaluateList() {
		return evaluateList;
	}
	@Override
	public String toString() {
		// Prints evaluateList through each PostEvaluate's toString, which prints its own replyList
		// in turn, so deep reply chains give long output.
		return "PostBO [currentIndex=" + currentIndex +
				",id=" + id +
				",addTime=" + addTime +
				",title=" + title +
				",content=" + content +
				",praiseNum=" + praiseNum +
				",evaluateNum=" + evaluateNum +
				",nickname=" + nickname +
				",location=" + location +
				",headImgPath=" + headImgPath +
				",sex=" + sex +
				",level=" + level +
				",ispraise=" + ispraise +
				",images=" + images +
				",praiseList=" + praiseList +
				",labelIds=" + labelIds +
				",uid=" + uid +
				",evaluateList=" + evaluateList + "]";
	}
}
