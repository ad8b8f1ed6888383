/*
 * Holds one GroupOrder record from JSON, binding order data such as price, status codes and time,
 * one nested GroupService, and an untyped groupInfoBOs list. Gson fills the fields through their
 * SerializedName keys.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class GroupOrder {

	@SerializedName("id")
	private Long id;

	@SerializedName("nickName")
	private String nickName;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("groupSn")
	private String groupSn;

	/**
	 * Kept as BigDecimal so the total keeps its exact decimal value.
	 */
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;

	@SerializedName("addTime")
	private Date addTime;

	@SerializedName("orderStatus")
	private Integer orderStatus;

	@SerializedName("orderType")
	private Integer orderType;

	@SerializedName("groupInfo")
	private String groupInfo;

	@SerializedName("localReturnStatus")
	private Integer localReturnStatus;

	@SerializedName("localGroupName")
	private String localGroupName;

	/**
	 * orderId is a String and separate from the numeric id above, so the two cannot be swapped.
	 */
	@SerializedName("orderId")
	private String orderId;

	@SerializedName("groupService")
	private GroupService groupService;

	/**
	 * Declared as List<Object>, so Gson fills it with generic maps, lists, strings and Double
	 * numbers rather than model objects, and readers must cast each element.
	 */
	@SerializedName("groupInfoBOs")
	private List<Object> groupInfoBOs;

	@SerializedName("paymentMark")
	private String paymentMark;

	public Long getId() {
		return id;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	@Override
	public String toString() {
		return "GroupOrder [id=" + id + ",nickName=" + nickName + ",mobile="
				+ mobile + ",groupSn=" + groupSn + ",totalPrice=" + totalPrice
				+ ",addTime=" + addTime + ",orderStatus=" + orderStatus
				+ ",orderType=" + orderType + ",groupInfo=" + groupInfo
				+ ",localReturnStatus=" + localReturnStatus
				+ ",localGroupName=" + localGroupName + ",orderId=" + orderId
				+ ",groupService=" + groupService + ",groupInfoBOs="
				+ groupInfoBOs + ",paymentMark=" + paymentMark + "]";
	}
}
