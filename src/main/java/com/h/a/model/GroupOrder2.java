/*
 * Holds one group-purchase order as Gson reads it from JSON, with each @SerializedName key filling
 * the field of the same name. There are no setters or constructor, so Gson's reflection is the
 * only thing that sets the fields. Six getters expose the fields callers read, while checkReasion,
 * readStatus, refusedInfo and endTime are reachable only through toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class GroupOrder2 {

	/**团购发起人头像地址.*/
	@SerializedName("groupAccPath")
	private String				groupAccPath;

	/**团购id.*/
	@SerializedName("groupId")
	private Long					groupId;

	/**团购商品名称.*/
	@SerializedName("groupName")
	private String				groupName;

	/**团购实际付款金额.*/
	@SerializedName("totalPrice")
	private BigDecimal				totalPrice;

	/**团购编号.*/
	@SerializedName("groupSn")
	private String				groupSn;

	/**订单状态.*/
	@SerializedName("status")
	private Integer				status;

	/**审核失败原因.*/
	@SerializedName("checkReasion")
	private String				checkReasion;

	/**是否已阅.*/
	@SerializedName("readStatus")
	private Integer				readStatus;

	/**拒绝原因.*/
	@SerializedName("refusedInfo")
	private String 				refusedInfo;

	/**结束时间.*/
	@SerializedName("endTime")
	private Date					endTime;

	public String getGroupAccPath() {
		return groupAccPath;
	}
	public Long getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public String getGroupSn() {
		return groupSn;
	}
	public Integer getStatus() {
		return status;
	}
	@Override
	public String toString() {
		// Concatenation turns each null wrapper into the text null, so an order whose JSON lacked
		// every key prints each field as =null rather than throwing.
		return "Pservice [groupAccPath=" + groupAccPath +
				",groupId=" + groupId +
				",groupName=" + groupName +
				",totalPrice=" + totalPrice +
				",groupSn=" + groupSn +
				",status=" + status +
				",checkReasion=" + checkReasion +
				",readStatus=" + readStatus +
				",refusedInfo=" + refusedInfo +
				",endTime=" + endTime + "]";
	}
}
