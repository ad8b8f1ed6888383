/*
 * Holds one order as Gson reads it from JSON, including its line items in infoList and its price
 * totals as BigDecimal. OrderForfDetail holds a similar set of keys, but this class uses
 * BigDecimal for goodsAmount where that one uses Double.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class OrderForm {

	@SerializedName("id")
	private Long id;
	@SerializedName("goodsAmount")
	private BigDecimal goodsAmount;
	/**
	 * orderForm is a plain Integer field inside the OrderForm class, not a nested object.
	 */
	@SerializedName("orderForm")
	private Integer orderForm;
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("orderStatus")
	private Integer orderStatus;
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("storeId")
	private String storeId;
	
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;
	/**
	 * Gson takes the element type OrderItem from the generic field type; an absent key leaves
	 * infoList null rather than empty.
	 */
	@SerializedName("infoList")
	private List<OrderItem> infoList;
	@SerializedName("allygPrice")
	private BigDecimal allygPrice;
	@SerializedName("allCashPrice")
	private BigDecimal allCashPrice;
	@SerializedName("actualPrice")
	private BigDecimal actualPrice;
	@SerializedName("actualygPrice")
	private BigDecimal actualygPrice;
	@SerializedName("orderTypeFlag")
	private Integer orderTypeFlag;
	/**
	 * The field is a Boolean, not a boolean, so a missing key leaves it null and unboxing it in an
	 * if throws NullPointerException; Boolean.TRUE.equals(getIsygOrder()) treats null as false.
	 */
	@SerializedName("isygOrder")
	private Boolean isygOrder;
	@SerializedName("payTypeFlag")
	private Integer payTypeFlag;
	@SerializedName("orderDetailUrl")
	private String orderDetailUrl;
	public Long getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public Integer getOrderStatus() {
		return orderStatus;
	}
	public BigDecimal getAllygPrice() {
		return allygPrice;
	}
	public BigDecimal getAllCashPrice() {
		return allCashPrice;
	}
	public BigDecimal getActualygPrice() {
		return actualygPrice;
	}
	public Integer getOrderTypeFlag() {
		return orderTypeFlag;
	}
	public Boolean getIsygOrder() {
		return isygOrder;
	}
	public Integer getPayTypeFlag() {
		return payTypeFlag;
	}
	/**
	 * Prints infoList through each OrderItem's own toString.
	 */
	@Override
	public String toString() {
		return "OrderForm [id=" + id + ",goodsAmount=" + goodsAmount + ",orderForm=" + orderForm + ",orderId=" + orderId
				+ ",orderStatus=" + orderStatus + ",storeName=" + storeName + ",storeId=" + storeId + ",totalPrice="
				+ totalPrice + ",infoList=" + infoList + ",allygPrice=" + allygPrice + ",allCashPrice=" + allCashPrice
				+ ",actualPrice=" + actualPrice + ",actualygPrice=" + actualygPrice + ",orderTypeFlag=" + orderTypeFlag
				+ ",isygOrder=" + isygOrder + ",payTypeFlag=" + payTypeFlag + ",orderDetailUrl=" + orderDetailUrl + "]";
	}
}
