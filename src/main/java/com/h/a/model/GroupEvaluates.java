/*
 * Holds one evaluation record that Gson reads from JSON, pairing the evaluation text, photos and
 * score with any reply text and the time of each. Fields are bound by their SerializedName keys
 * and stay null when a key is absent, and the class has no setters.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GroupEvaluates {
	@SerializedName("orderId")
	private Long orderId;

	@SerializedName("content")
	private String content;

	@SerializedName("replyContent")
	private String replyContent;

	/**
	 * A single String rather than a list, so any splitting into separate photo URLs is left to the
	 * code that reads it.
	 */
	@SerializedName("photoUrls")
	private String photoUrls;

	/**
	 * Both dates are parsed by the Gson instance's date adapter, so the JSON text must match its
	 * format or deserialization fails.
	 */
	@SerializedName("evaluateTime")
	private Date evaluateTime;

	@SerializedName("replyTime")
	private Date replyTime;

	@SerializedName("status")
	private Integer status;

	@SerializedName("goodsName")
	private String goodsName;

	@SerializedName("nickName")
	private String nickName;

	@SerializedName("avatarUrl")
	private String avatarUrl;

	@SerializedName("score")
	private Integer score;

	public Long getOrderId() {
		return orderId;
	}

	public String getContent() {
		return content;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getPhotoUrls() {
		return photoUrls;
	}

	public Date getEvaluateTime() {
		return evaluateTime;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public Integer getScore() {
		return score;
	}

	@Override
	public String toString() {
		return "GroupEvaluates [orderId=" + orderId + ",content=" + content
				+ ",replyContent=" + replyContent + ",photoUrls=" + photoUrls
				+ ",evaluateTime=" + evaluateTime + ",replyTime=" + replyTime
				+ ",status=" + status + ",goodsName=" + goodsName
				+ ",nickName=" + nickName + ",avatarUrl=" + avatarUrl
				+ ",score=" + score + "]";
	}
}
