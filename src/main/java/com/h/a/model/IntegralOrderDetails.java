/*
 * Holds one integral order read from JSON by Gson. It carries the serial, status values, integral
 * total and transfer fee, payment details and times, and the receiver's name, area, zip and
 * phones. It also holds shipping and express details and the list of IGo items. Fields bind
 * through SerializedName keys and stay null when a key is absent. Getters return fields directly,
 * so the igoList returned is the same list this object holds.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class IntegralOrderDetails {
	@SerializedName("id")
	private Long id;

	@SerializedName("igoOrderSn")
	private String igoOrderSn;

	/**
	 * orderStatus is an Integer code while status comes from a separate String key; both are read
	 * independently, and this class does not derive one from the other.
	 */
	@SerializedName("orderStatus")
	private Integer orderStatus;

	@SerializedName("status")
	private String status;

	@SerializedName("igoTotalIntegral")
	private Integer igoTotalIntegral;

	/**
	 * Kept as BigDecimal so the fee keeps its exact decimal value and scale.
	 */
	@SerializedName("igoTransFee")
	private BigDecimal igoTransFee;

	/**
	 * addTime, igoPayTime and igoShipTime are each parsed by the Gson instance's date adapter, so
	 * their JSON text must match its format.
	 */
	@SerializedName("addTime")
	private Date addTime;

	/**
	 * igoPayment and payment are two separate string keys, each returned as read.
	 */
	@SerializedName("igoPayment")
	private String igoPayment;

	@SerializedName("payment")
	private String payment;

	@SerializedName("igoPayTime")
	private Date igoPayTime;

	@SerializedName("igoMsg")
	private String igoMsg;

	@SerializedName("receiverName")
	private String receiverName;

	@SerializedName("receiverArea")
	private String receiverArea;

	@SerializedName("receiverZip")
	private String receiverZip;

	@SerializedName("receiverAreaInfo")
	private String receiverAreaInfo;

	@SerializedName("receiverTelephone")
	private String receiverTelephone;

	@SerializedName("receiverMobile")
	private String receiverMobile;

	/**
	 * igoExpressInfo and expressInfo come from different keys and are returned unchanged;
	 * expressCompanyId is a String even though it holds an id.
	 */
	@SerializedName("igoExpressInfo")
	private String igoExpressInfo;

	@SerializedName("expressInfo")
	private String expressInfo;

	@SerializedName("expressCompanyId")
	private String expressCompanyId;

	@SerializedName("igoShipCode")
	private String igoShipCode;

	@SerializedName("igoShipTime")
	private Date igoShipTime;

	@SerializedName("igoShipContent")
	private String igoShipContent;

	/**
	 * Each element is an IGo built by Gson from the igoList array; the list is null, not empty,
	 * when the key is absent.
	 */
	@SerializedName("igoList")
	private List<IGo> igoList;

	public Long getId() {
		return id;
	}

	public String getIgoOrderSn() {
		return igoOrderSn;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public String getStatus() {
		return status;
	}

	public Integer getIgoTotalIntegral() {
		return igoTotalIntegral;
	}

	public BigDecimal getIgoTransFee() {
		return igoTransFee;
	}

	public Date getAddTime() {
		return addTime;
	}

	public String getIgoPayment() {
		return igoPayment;
	}

	public String getPayment() {
		return payment;
	}

	public Date getIgoPayTime() {
		return igoPayTime;
	}

	public String getIgoMsg() {
		return igoMsg;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverArea() {
		return receiverArea;
	}

	public String getReceiverZip() {
		return receiverZip;
	}

	public String getReceiverAreaInfo() {
		return receiverAreaInfo;
	}

	public String getReceiverTelephone() {
		return receiverTelephone;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public String getIgoExpressInfo() {
		return igoExpressInfo;
	}

	public String getExpressInfo() {
		return expressInfo;
	}

	public String getIgoShipCode() {
		return igoShipCode;
	}

	@Override
	public String toString() {
		return "IntegralOrderDetails [id=" + id + ",igoOrderSn=" + igoOrderSn
				+ ",orderStatus=" + orderStatus + ",status=" + status
				+ ",igoTotalIntegral=" + igoTotalIntegral + ",igoTransFee="
				+ igoTransFee + ",addTime=" + addTime + ",igoPayment="
				+ igoPayment + ",payment=" + payment + ",igoPayTime="
				+ igoPayTime + ",igoMsg=" + igoMsg + ",receiverName="
				+ receiverName + ",receiverArea=" + receiverArea
				+ ",receiverZip=" + receiverZip + ",receiverAreaInfo="
				+ receiverAreaInfo + ",receiverTelephone=" + receiverTelephone
				+ ",receiverMobile=" + receiverMobile + ",igoExpressInfo="
				+ igoExpressInfo + ",expressInfo=" + expressInfo
				+ ",expressCompanyId=" + expressCompanyId + ",igoShipCode="
				+ igoShipCode + ",igoShipTime=" + igoShipTime
				+ ",igoShipContent=" + igoShipContent + ",igoList=" + igoList
				+ "]";
	}

	public Date getIgoShipTime() {
		return igoShipTime;
	}

	public String getIgoShipContent() {
		return igoShipContent;
	}

	public List<IGo> getIgoList() {
		return igoList;
	}
}
