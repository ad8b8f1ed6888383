/*
 * Holds one comment with sender and recipient names and ids, and a replyList of the same type, so
 * comments nest as deep as the JSON goes. After parsing, only toUserid, content and currentIndex
 * can be changed; the other fields keep what Gson read.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostEvaluate {

	/**id.*/
	@SerializedName("id")
	private Long			id;

	@SerializedName("content")
	private String		content;

	/**被评论用户名.*/
	@SerializedName("toUserName")
	private String		toUserName;

	@SerializedName("fromUserName")
	private String		fromUserName;

	@SerializedName("toUserid")
	private Long			toUserid;

	@SerializedName("fromUserid")
	private Long			fromUserid;

	/**回复列表.*/
	@SerializedName("replyList")
	private List<PostEvaluate>		replyList;

	@SerializedName("headImgPath")
	private String		headImgPath;

	/**
	 * The key is spelled addtiemFormat and must match the JSON exactly, or Gson leaves the field
	 * null.
	 */
	@SerializedName("addtiemFormat")
	private String		addtiemFormat;

	/**下标.*/
	@SerializedName("currentIndex")
	private String		currentIndex;

	public Long getId() {
		return id;
	}

	/**
	 * Replaces only the id, while toUserName keeps its parsed value, so the two can name different
	 * users after this call.
	 */
	public void setToUserid(Long toUserid) {
		this.toUserid = toUserid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setCurrentIndex(String currentIndex) {
		this.currentIndex = currentIndex;
	}
	public String getToUserName() {
		return toUserName;
	}
	public String getFromUserName() {
		return fromUserName;
	}
	public Long getToUserid() {
		return toUserid;
	}
	public Long getFromUserid() {
		return fromUserid;
	}
	public List<PostEvaluate> getReplyList() {
		return replyList;
	}
	public String getHeadImgPath() {
		return headImgPath;
	}
	public String getAddtiemFormat() {
		return addtiemFormat;
	}
	public String getCurrentIndex() {
		return currentIndex;
	}
	@Override
	public String toString() {
		// Recursive through replyList: each reply prints its own replies inside brackets.
		return "PostEvaluateBO [id=" + id +
				",content=" + content +
				",toUserName=" + toUserName +
				",fromUserName=" + fromUserName +
				",toUserid=" + toUserid +
				",fromUserid=" + fromUserid +
				",replyList=" + replyList +
				",headImgPath=" + headImgPath +
				",addtiemFormat=" + addtiemFormat +
				",currentIndex=" + currentIndex + "]";
	}
}
