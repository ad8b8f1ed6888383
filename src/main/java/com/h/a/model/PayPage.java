/*
 * Holds the data for a payment step as Gson reads it from JSON: available balance, goods name,
 * total price and order id. The amounts are BigDecimal, so they keep their exact decimal digits.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PayPage {

	@SerializedName("id")
	private Long id;
	@SerializedName("availableBalance")
	private BigDecimal availableBalance;
	@SerializedName("goodsName")
	private String goodsName;
	@SerializedName("totalPrice")
	private BigDecimal totalPrice;
	@SerializedName("orderId")
	private String orderId;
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
		return "PayPage [id=" + id + ",availableBalance=" + availableBalance + ",goodsName=" + goodsName + ",totalPrice="
				+ totalPrice + ",orderId=" + orderId + "]";
	}

}
