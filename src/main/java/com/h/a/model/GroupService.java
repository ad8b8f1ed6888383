/*
 * Holds the goods line nested in a GroupOrder, read from JSON by Gson: which goods, its price and
 * total, type, count, photo path and time window.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class GroupService {
	@SerializedName("goodsId")
	private Long goodsId;

	@SerializedName("goodsName")
	private String goodsName;

	@SerializedName("goodsEndTime")
	private Date goodsEndTime;

	/**
	 * Bound only to the key goodBeginTime, spelled exactly so; changing the annotation string
	 * would stop this field from being filled.
	 */
	@SerializedName("goodBeginTime")
	private Date goodBeginTime;

	/**
	 * goodsPrice and goodsTotalPrice are read independently from JSON, and this class does not
	 * multiply the price by goodsCount.
	 */
	@SerializedName("goodsPrice")
	private BigDecimal goodsPrice;

	@SerializedName("goodsType")
	private Integer goodsType;

	@SerializedName("goodsMainphotoPath")
	private String goodsMainphotoPath;

	@SerializedName("goodsTotalPrice")
	private BigDecimal goodsTotalPrice;

	@SerializedName("goodsCount")
	private Integer goodsCount;

	public Long getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public Integer getGoodsCount() {
		return goodsCount;
	}

	@Override
	public String toString() {
		return "GroupService [goodsId=" + goodsId + ",goodsName=" + goodsName
				+ ",goodsEndTime=" + goodsEndTime + ",goodBeginTime="
				+ goodBeginTime + ",goodsPrice=" + goodsPrice + ",goodsType="
				+ goodsType + ",goodsMainphotoPath=" + goodsMainphotoPath
				+ ",goodsTotalPrice=" + goodsTotalPrice + ",goodsCount="
				+ goodsCount + "]";
	}
}
