/*
 * Holds one order with its igo totals and its goods lines in orderBOList, each an OrderBO that
 * Gson builds from the nested JSON array.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class OrderListBO {

	@SerializedName("id")
	private Long id;
	@SerializedName("igoOrderSn")
	private String igoOrderSn;
	@SerializedName("igoStatus")
	private Integer igoStatus;
	@SerializedName("igoTotalIntegral")
	private Integer igoTotalIntegral;
	@SerializedName("igoTransFee")
	private BigDecimal igoTransFee;
	@SerializedName("goodsCount")
	private Integer goodsCount;
	/**
	 * An absent key leaves this null rather than an empty list, so loop over it only after a null
	 * check.
	 */
	@SerializedName("orderBOList")
	private List<OrderBO> orderBOList;

	public Long getId() {
		return id;
	}

	public String getIgoOrderSn() {
		return igoOrderSn;
	}

	public Integer getIgoStatus() {
		return igoStatus;
	}

	public Integer getIgoTotalIntegral() {
		return igoTotalIntegral;
	}

	public BigDecimal getIgoTransFee() {
		return igoTransFee;
	}

	public List<OrderBO> getOrderBOList() {
		return orderBOList;
	}

	/**
	 * Prints every OrderBO in the list through its toString.
	 */
	@Override
	public String toString() {
		return "OrderListBO [id=" + id + ",igoOrderSn=" + igoOrderSn + ",igoStatus=" + igoStatus
				+ ",igoTotalIntegral=" + igoTotalIntegral + ",igoTransFee=" + igoTransFee + ",goodsCount=" + goodsCount
				+ ",orderBOList=" + orderBOList + "]";
	}

}
