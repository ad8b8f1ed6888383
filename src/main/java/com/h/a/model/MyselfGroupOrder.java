/*
 * Holds one group-purchase order summary that Gson fills from JSON, mapping each @SerializedName
 * key onto its field. The service key is read in the same pass as a nested GroupService object.
 * Prices arrive as BigDecimal, so decimal amounts keep their exact digits, and absent keys leave
 * fields null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MyselfGroupOrder {

	@SerializedName("id")
	private Long id;
	@SerializedName("groupAccPath")
	private String groupAccPath;
	@SerializedName("ggName")
	private String ggName;
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;
	@SerializedName("status")
	private Integer status;
	/**
	 * orderStatus is a Long while status beside it is an Integer, and the boxed types do not mix:
	 * Long.valueOf(1).equals(1) is false because the Integer 1 is a different class.
	 */
	@SerializedName("orderStatus")
	private Long orderStatus;
	@SerializedName("goodsCount")
	private Integer goodsCount;
	@SerializedName("groupInfo")
	private String groupInfo;
	@SerializedName("service")
	private GroupService service;
	@SerializedName("localGroupName")
	private String localGroupName;
	@SerializedName("storeId")
	private String storeId;
	@SerializedName("originalPrice")
	private BigDecimal originalPrice;
	@SerializedName("orderType")
	private Integer orderType;
	public Long getId() {
		return id;
	}
	public String getGroupAccPath() {
		return groupAccPath;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public Long getOrderStatus() {
		return orderStatus;
	}
	public GroupService getService() {
		return service;
	}
	public String getLocalGroupName() {
		return localGroupName;
	}
	public BigDecimal getOriginalPrice() {
		return originalPrice;
	}
	public Integer getOrderType() {
		return orderType;
	}
	/**
	 * The nested service is printed through GroupService's own toString, and a null field prints
	 * as the word null.
	 */
	@Override
	public String toString() {
		return "MyselfGroupOrder [id=" + id + ",groupAccPath=" + groupAccPath + ",ggName=" + ggName + ",totalPrice=" + totalPrice
				+ ",status=" + status + ",orderStatus=" + orderStatus + ",goodsCount=" + goodsCount + ",groupInfo=" + groupInfo
				+ ",service=" + service + ",localGroupName=" + localGroupName + ",storeId=" + storeId + ",originalPrice="
				+ originalPrice + ",orderType=" + orderType + "]";
	}
	
}
