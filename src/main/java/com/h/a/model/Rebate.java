/*
 * Carries one rebate record read by Gson. Money amounts are BigDecimal, the period is split into
 * years and months integers, and names, mobile and serial are strings. Getters expose the amount,
 * names, mobile, serial, creation time, product name and rate, and the other fields show only in
 * toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class Rebate {

	/**累计利润*/
	@SerializedName("totalRebateAmout")
	private BigDecimal		totalRebateAmout;
	
	/**返利金额*/
	@SerializedName("rebateAmount")
	private BigDecimal		rebateAmount;
	
	/**年份*/
	@SerializedName("years")
	private Integer		years;
	
	/**月份*/
	@SerializedName("months")
	private Integer		months;
	
	/**线下商品名称*/
	@SerializedName("localGroupName")
	private String		localGroupName;
	
	/**会员姓名*/
	@SerializedName("nickname")
	private String		nickname;
	
	/**会员电话*/
	@SerializedName("mobile")
	private String		mobile;
	
	/**团购商品编号*/
	@SerializedName("groupSn")
	private String		groupSn;
	
	/**购买用户*/
	@SerializedName("userNickName")
	private String		userNickName;
	
	/**创建时间*/
	@SerializedName("createTime")
	private Date		createTime;

	/**每个月的购买团单总额*/
	@SerializedName("monthTotalPrice")
	private BigDecimal		monthTotalPrice;
	
	/**团购商品*/
	@SerializedName("ggName")
	private String		ggName;
	
	/**返利比率*/
	@SerializedName("rabate")
	private String		rabate;
	
	/**返利类型*/
	@SerializedName("rebateType")
	private String		rebateType;
	
	/**订单类型*/
	@SerializedName("orderType")
	private String		orderType;

	/**
	 * BigDecimal keeps the amount exact, so adding 0.10 and 0.20 gives 0.30 with no binary
	 * rounding; the value is null if the key is absent.
	 */
	public BigDecimal getRebateAmount() {
		return rebateAmount;
	}
	public String getNickname() {
		return nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public String getGroupSn() {
		return groupSn;
	}
	public String getUserNickName() {
		return userNickName;
	}
	/**
	 * Gson parses this with its configured date format, so a date string in another layout fails
	 * the whole parse.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public String getGgName() {
		return ggName;
	}
	/**
	 * The rate arrives as a String under key rabate, so any arithmetic first needs a parse such as
	 * new BigDecimal(getRabate()), which throws on null or non-numeric text.
	 */
	public String getRabate() {
		return rabate;
	}
	@Override
	public String toString() {
		return "Rebate [totalRebateAmout=" + totalRebateAmout +
				",rebateAmount=" + rebateAmount +
				",years=" + years +
				",months=" + months +
				",localGroupName=" + localGroupName +
				",nickname=" + nickname +
				",mobile=" + mobile +
				",groupSn=" + groupSn +
				",userNickName=" + userNickName +
				",createTime=" + createTime +
				",monthTotalPrice=" + monthTotalPrice +
				",ggName=" + ggName +
				",rabate=" + rabate +
				",rebateType=" + rebateType +
				",orderType=" + orderType + "]";
	}
}
