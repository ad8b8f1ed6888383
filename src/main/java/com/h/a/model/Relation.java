/*
 * Holds one user record with a referrer id, contact details and two time fields, as Gson reads
 * them. Only uid, nickname, head image, mobile and registration time have getters.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Relation {

	/**会员id.*/
	@SerializedName("uid")
	private Long		uid;

	/*推荐人id.*/
	@SerializedName("refereeUserId")
	private Long		refereeUserId;

	/**名字.*/
	@SerializedName("name")
	private String	name;

	/**昵称.*/
	@SerializedName("nickname")
	private String	nickname;

	/**头像地址.*/
	@SerializedName("headImgPath")
	private String	headImgPath;

	/**手机号码.*/
	@SerializedName("mobile")
	private String	mobile;

	/**注册时间.*/

	@SerializedName("registerTime")
	private Date		registerTime;

	/**时间.*/
	@SerializedName("time")
	private String	time;

	public Long getUid() {
		return uid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getHeadImgPath() {
		return headImgPath;
	}
	public String getMobile() {
		return mobile;
	}
	/**
	 * registerTime is parsed into a Date with Gson's date format, while time stays raw text, and
	 * nothing here keeps the two in step.
	 */
	public Date getRegisterTime() {
		return registerTime;
	}
	@Override
	public String toString() {
		return "Relation [uid=" + uid +
				",refereeUserId=" + refereeUserId +
				",name=" + name +
				",nickname=" + nickname +
				",headImgPath=" + headImgPath +
				",mobile=" + mobile +
				",registerTime=" + registerTime +
				",time=" + time + "]";
	}
}
