/*
 * Holds one goods line of an order as Gson reads it from JSON, and OrderListBO carries a list of
 * these in orderBOList. Each line repeats the order-level igo fields alongside its own goods id,
 * count, image and name.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OrderBO {
	@SerializedName("id")
	private Long id;
	@SerializedName("goodsId")
	private Long goodsId;
	@SerializedName("igoOrderSn")
	private String igoOrderSn;
	@SerializedName("igoStatus")
	private Integer igoStatus;
	/**
	 * The total is an Integer while the fee below is a BigDecimal, so adding them needs
	 * BigDecimal.valueOf on the integer first.
	 */
	@SerializedName("igoTotalIntegral")
	private Integer igoTotalIntegral;
	@SerializedName("igoTransFee")
	private BigDecimal igoTransFee;
	/**
	 * goodsCount is boxed, so reading it into an int when the key was absent throws
	 * NullPointerException.
	 */
	@SerializedName("goodsCount")
	private Integer goodsCount;
	@SerializedName("goodsImg")
	private String goodsImg;
	@SerializedName("goodsName")
	private String goodsName;

	public Long getId() {
		return id;
	}

	public Long getGoodsId() {
		return goodsId;
	}
	public String getIgoOrderSn() {
		return igoOrderSn;
	}

	public Integer getIgoTotalIntegral() {
		return igoTotalIntegral;
	}

	public BigDecimal getIgoTransFee() {
		return igoTransFee;
	}

	public Integer getGoodsCount() {
		return goodsCount;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public String getGoodsName() {
		return goodsName;
	}

	@Override
	public String toString() {
		return "OrderBO [id=" + id + ",goodsId=" + goodsId + ",igoOrderSn=" + igoOrderSn + ",igoStatus=" + igoStatus
				+ ",igoTotalIntegral=" + igoTotalIntegral + ",igoTransFee=" + igoTransFee + ",goodsCount=" + goodsCount
				+ ",goodsImg=" + goodsImg + ",goodsName=" + goodsName + "]";
	}

}
