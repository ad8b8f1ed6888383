/*
 * Holds the full detail of one group order as Gson reads it from JSON. It covers the payment mark
 * and times, prices, buyer contact, and the store's address, phone and coordinates. The ordered
 * services come as a list of GroupOrder2. The class offers only getters, so the values stay as
 * parsed, and the store's coordinates and distance arrive as Doubles beside its text fields.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class POrderDetails {
	@SerializedName("id")
	private Long id;
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("groupSn")
	private String groupSn;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("paymentMark")
	private String paymentMark;
	/**
	 * payTime and endTime are parsed by the Gson instance's date handling; a null or missing key
	 * leaves them null, so check before formatting.
	 */
	@SerializedName("payTime")
	private Date payTime;
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;
	@SerializedName("endTime")
	private Date endTime;
	@SerializedName("userNickname")
	private String userNickname;
	@SerializedName("storeAddress")
	private String storeAddress;
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("storeTelephone")
	private String storeTelephone;
	/**
	 * Gson takes the element type GroupOrder2 from the generic field type; a missing key leaves
	 * null rather than an empty list.
	 */
	@SerializedName("serviceList")
	private List<GroupOrder2> serviceList;
	@SerializedName("orderStatus")
	private Integer orderStatus;
	@SerializedName("localGroupName")
	private String localGroupName;
	@SerializedName("distance")
	private Double distance;
	/**
	 * storeLat and storeLon are separate Doubles with separate getters; passing them to a map call
	 * in swapped order puts the point elsewhere.
	 */
	@SerializedName("storeLat")
	private Double storeLat;
	@SerializedName("storeLon")
	private Double storeLon;
	@SerializedName("orderType")
	private Integer orderType;
	@SerializedName("groupId")
	private Long groupId;
	/**
	 * originalPrice and totalPrice are both BigDecimal. Compare them with compareTo, since equals
	 * also compares scale and treats 10.0 and 10.00 as unequal.
	 */
	@SerializedName("originalPrice")
	private BigDecimal originalPrice;
	public Long getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPaymentMark() {
		return paymentMark;
	}
	public Date getPayTime() {
		return payTime;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public Date getEndTime() {
		return endTime;
	}
	public String getUserNickname() {
		return userNickname;
	}
	public String getStoreAddress() {
		return storeAddress;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getStoreTelephone() {
		return storeTelephone;
	}
	public List<GroupOrder2> getServiceList() {
		return serviceList;
	}
	public Integer getOrderStatus() {
		return orderStatus;
	}
	public String getLocalGroupName() {
		return localGroupName;
	}
	public Double getDistance() {
		return distance;
	}
	public Double getStoreLat() {
		return storeLat;
	}
	public Double getStoreLon() {
		return storeLon;
	}
	public Integer getOrderType() {
		return orderType;
	}
	public BigDecimal getOriginalPrice() {
		return originalPrice;
	}
	/**
	 * Prints mobile, nickname and store phone in full, and prints serviceList through each
	 * GroupOrder2's toString.
	 */
	@Override
	public String toString() {
		return "POrderDetails [id=" + id + ",orderId=" + orderId + ",groupSn=" + groupSn + ",mobile=" + mobile
				+ ",paymentMark=" + paymentMark + ",payTime=" + payTime + ",totalPrice=" + totalPrice + ",endTime="
				+ endTime + ",userNickname=" + userNickname + ",storeAddress=" + storeAddress + ",storeName=" + storeName
				+ ",storeTelephone=" + storeTelephone + ",serviceList=" + serviceList + ",orderStatus=" + orderStatus
				+ ",localGroupName=" + localGroupName + ",distance=" + distance + ",storeLat=" + storeLat + ",storeLon="
				+ storeLon + ",orderType=" + orderType + ",groupId=" + groupId + ",originalPrice=" + originalPrice
				+ "]";
	}
	
}
