/*
 * Holds one row of a group-order listing, with store, buyer and price data that Gson copies from
 * JSON keys of the same names. Unlike MyselfGroupOrder, orderStatus here is an Integer and orderId
 * a String. The fields are only read; none has a setter.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class MyselfGroupOrderLine {

	@SerializedName("id")
	private Long id;
	@SerializedName("status")
	private Integer status;
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("groupAccPath")
	private String groupAccPath;
	@SerializedName("localGroupName")
	private String localGroupName;
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;
	@SerializedName("originalPrice")
	private BigDecimal originalPrice;
	@SerializedName("orderStatus")
	private Integer orderStatus;
	@SerializedName("localReturnStatus")
	private Integer localReturnStatus;
	@SerializedName("userNickname")
	private String userNickname;
	/**
	 * mobile is a String, so leading zeros and signs such as a plus survive as sent.
	 */
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("orderId")
	private String orderId;
	/**
	 * addTime depends on the Gson instance's date handling; under Gson's default handling, an
	 * unparsable value fails the read instead of leaving the field null.
	 */
	@SerializedName("addTime")
	private Date addTime;
	public Long getId() {
		return id;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getLocalGroupName() {
		return localGroupName;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public Integer getLocalReturnStatus() {
		return localReturnStatus;
	}
	public String getUserNickname() {
		return userNickname;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrderId() {
		return orderId;
	}
	public Date getAddTime() {
		return addTime;
	}
	
	/**
	 * Writes mobile and userNickname out in full, so anything that logs this string carries them
	 * too.
	 */
	@Override
	public String toString() {
		return "MyselfGroupOrderLine [id=" + id + ",status=" + status + ",storeName=" + storeName + ",groupAccPath="
				+ groupAccPath + ",localGroupName=" + localGroupName + ",totalPrice=" + totalPrice + ",originalPrice="
				+ originalPrice + ",orderStatus=" + orderStatus + ",localReturnStatus=" + localReturnStatus
				+ ",userNickname=" + userNickname + ",mobile=" + mobile + ",orderId=" + orderId + ",addTime=" + addTime
				+ "]";
	}
	
}
