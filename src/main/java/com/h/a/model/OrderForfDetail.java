/*
 * Holds the detail of one order as Gson parses it from JSON: payment data and left time, receiver
 * address, store, shipping, and a list of Order entries in orderFormList. Amounts come in two
 * number types. couponAmount, shipPrice and goodsAmount are Doubles, while totalPrice and the
 * other price, integral and commission fields are BigDecimal. Code that combines the two must
 * convert one side, and every field stays null until Gson sets it.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderForfDetail {

	@SerializedName("payTypeFlag")
	private Integer payTypeFlag;
	@SerializedName("paymentName")
	private String paymentName;
	/**
	 * leftTime is a Long whose unit this class does not state; it is only carried through to
	 * getLeftTime.
	 */
	@SerializedName("leftTime")
	private Long leftTime;
	@SerializedName("id")
	private Long id;
	@SerializedName("orderId")
	private String orderId;
	@SerializedName("orderStatus")
	private Integer orderStatus;
	@SerializedName("receiverMobile")
	private String receiverMobile;
	@SerializedName("storeId")
	private String storeId;

	@SerializedName("receiverName")
	private String receiverName;
	@SerializedName("receiverArea")
	private String receiverArea;
	@SerializedName("receiverAreaInfo")
	private String receiverAreaInfo;
	/**
	 * A Double stores binary approximations, so sums drift: 0.1 + 0.2 gives 0.30000000000000004.
	 * Convert with BigDecimal.valueOf before mixing these values with the BigDecimal totals below.
	 */
	@SerializedName("couponAmount")
	private Double couponAmount;
	@SerializedName("addTime")
	private Date addTime;
	@SerializedName("shipPrice")
	private Double shipPrice;
	/**
	 * Gson reads the element type Order from this field's generic signature and builds one Order
	 * per array item; a missing key leaves the list null, not empty.
	 */
	@SerializedName("orderFormList")
	private List<Order> orderFormList;
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("goodsAmount")
	private Double goodsAmount;
	@SerializedName("expressCompanyId")
	private Integer expressCompanyId;
	@SerializedName("shipCode")
	private String shipCode;

	/**
	 * BigDecimal keeps the exact digits of the JSON number, so 19.90 stays 19.90 with scale 2.
	 * equals also compares scale, so 19.9 and 19.90 are unequal unless compared with compareTo.
	 */
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;
	@SerializedName("price")
	private BigDecimal price;
	@SerializedName("allygPrice")
	private BigDecimal allygPrice;
	@SerializedName("allCashPrice")
	private BigDecimal allCashPrice;
	@SerializedName("actualygPrice")
	private BigDecimal actualygPrice;
	@SerializedName("actualPrice")
	private BigDecimal actualPrice;
	@SerializedName("actualIntegral")
	private BigDecimal actualIntegral;
	@SerializedName("allIntegral")
	private BigDecimal allIntegral;
	@SerializedName("commissionAmount")
	private BigDecimal commissionAmount;
	@SerializedName("orderTypeFlag")
	private Integer orderTypeFlag;
	public Long getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public Integer getOrderStatus() {
		return orderStatus;
	}
	public String getReceiverMobile() {
		return receiverMobile;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public String getReceiverArea() {
		return receiverArea;
	}
	public String getReceiverAreaInfo() {
		return receiverAreaInfo;
	}
	public Date getAddTime() {
		return addTime;
	}
	public Double getShipPrice() {
		return shipPrice;
	}
	public List<Order> getOrderFormList() {
		return orderFormList;
	}
	public Double getGoodsAmount() {
		return goodsAmount;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public BigDecimal getPrice() {
		return price;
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
	public BigDecimal getActualPrice() {
		return actualPrice;
	}
	public BigDecimal getAllIntegral() {
		return allIntegral;
	}
	public BigDecimal getCommissionAmount() {
		return commissionAmount;
	}
	public Integer getOrderTypeFlag() {
		return orderTypeFlag;
	}
	/**
	 * orderFormList is printed by calling toString on each Order in it.
	 */
	@Override
	public String toString() {
		return "OrderForfDetail [id=" + id + ",orderId=" + orderId + ",orderStatus=" + orderStatus + ",receiverMobile="
				+ receiverMobile + ",storeId=" + storeId + ",receiverName=" + receiverName + ",receiverArea="
				+ receiverArea + ",receiverAreaInfo=" + receiverAreaInfo + ",couponAmount=" + couponAmount + ",addTime="
				+ addTime + ",shipPrice=" + shipPrice + ",orderFormList=" + orderFormList + ",storeName=" + storeName
				+ ",goodsAmount=" + goodsAmount + ",expressCompanyId=" + expressCompanyId + ",shipCode=" + shipCode
				+ ",totalPrice=" + totalPrice + ",price=" + price + ",allygPrice=" + allygPrice + ",allCashPrice="
				+ allCashPrice + ",actualygPrice=" + actualygPrice + ",actualPrice=" + actualPrice + ",actualIntegral="
				+ actualIntegral + ",allIntegral=" + allIntegral + ",commissionAmount=" + commissionAmount
				+ ",orderTypeFlag=" + orderTypeFlag + ",payTypeFlag=" + payTypeFlag + ",paymentName=" + paymentName
				+ ",leftTime=" + leftTime + "]";
	}
	/**
	 * These two getters sit after toString but work like the others, returning the raw boxed
	 * values.
	 */
	public Integer getPayTypeFlag() {
		return payTypeFlag;
	}
	public Long getLeftTime() {
		return leftTime;
	}
	
}
