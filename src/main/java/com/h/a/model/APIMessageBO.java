/*
 * Holds one message record that Gson reads from JSON. Gson matches each key named in
 * @SerializedName to the private field below and fills it by reflection, so no field needs a
 * setter. Every field is a boxed or reference type, so a key missing from the JSON leaves its
 * field null. Callers read the values through the getters, and only status and content can be
 * changed afterwards.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class APIMessageBO {

	@SerializedName("id")
	private Long id;
	/**
	 * addTime is parsed as a Date by whatever date handling the Gson instance uses; under Gson's
	 * default handling, a string that does not match its format fails the whole read.
	 */
	@SerializedName("addTime")
	private Date addTime;
	@SerializedName("deleteStatus")
	private Integer deleteStatus;
	@SerializedName("msgCat")
	private Integer msgCat;
	@SerializedName("replyStatus")
	private Integer replyStatus;
	@SerializedName("status")
	private Integer status;
	@SerializedName("title")
	private String title;
	@SerializedName("type")
	private Integer type;
	@SerializedName("fromUserId")
	private Long fromUserId;
	@SerializedName("parentId")
	private Long parentId;
	@SerializedName("toUserId")
	private Long toUserId;
	@SerializedName("content")
	private String content;
	@SerializedName("errorMsg")
	private String errorMsg;
	@SerializedName("thumbnail")
	private String thumbnail;
	@SerializedName("digest")
	private String digest;
	@SerializedName("pageType")
	private Integer pageType;
	/**
	 * A Byte holds only -128 to 127, unlike the Integer flags around it.
	 */
	@SerializedName("receiveType")
	private Byte receiveType;
	@SerializedName("richText")
	private String richText;
	/**
	 * showTime is kept as text and gets no date parsing, unlike addTime, so it reaches callers
	 * exactly as sent.
	 */
	@SerializedName("showTime")
	private String showTime;
	@SerializedName("linkUrl")
	private String linkUrl;
	@SerializedName("topIndex")
	private String topIndex;

	public Long getId() {
		return id;
	}

	/**
	 * setStatus and setContent are the only setters, so every other field keeps the value Gson
	 * gave it.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getAddTime() {
		return addTime;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getDigest() {
		return digest;
	}

	public Integer getPageType() {
		return pageType;
	}

	public Byte getReceiveType() {
		return receiveType;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getTopIndex() {
		return topIndex;
	}

	@Override
	public String toString() {
		return "APIMessageBO [id=" + id + ",addTime=" + addTime + ",deleteStatus=" + deleteStatus + ",msgCat=" + msgCat
				+ ",replyStatus=" + replyStatus + ",status=" + status + ",title=" + title + ",type=" + type
				+ ",fromUserId=" + fromUserId + ",parentId=" + parentId + ",toUserId=" + toUserId + ",content="
				+ content + ",errorMsg=" + errorMsg + ",thumbnail=" + thumbnail + ",digest=" + digest + ",pageType="
				+ pageType + ",receiveType=" + receiveType + ",richText=" + richText + ",showTime=" + showTime
				+ ",linkUrl=" + linkUrl + ",topIndex=" + topIndex + "]";
	}

}
