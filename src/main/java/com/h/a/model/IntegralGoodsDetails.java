/*
 * Holds the full detail of one integral goods item read from JSON by Gson. It covers the name,
 * serial, image, content, integral cost and price, stock and exchange counts, transfer fee
 * settings, user level and a time window. Every field is object-typed, so a missing key yields
 * null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class IntegralGoodsDetails {

	@SerializedName("id")
	private Long id;

	/**
	 * Both bounds of the time window are parsed by the Gson instance's date adapter and must match
	 * its format.
	 */
	@SerializedName("igBeginTime")
	private Date igBeginTime;

	@SerializedName("igEndTime")
	private Date igEndTime;

	@SerializedName("igExchangeCount")
	private Integer igExchangeCount;

	@SerializedName("igGoodsCount")
	private Integer igGoodsCount;

	@SerializedName("igGoodsIntegral")
	private Integer igGoodsIntegral;

	@SerializedName("igGoodsName")
	private String igGoodsName;

	/**
	 * igGoodsPrice and igTransfee are BigDecimal, so values like 12.50 keep their exact digits and
	 * scale.
	 */
	@SerializedName("igGoodsPrice")
	private BigDecimal igGoodsPrice;

	@SerializedName("igGoodsSn")
	private String igGoodsSn;

	@SerializedName("igTransfee")
	private BigDecimal igTransfee;

	/**
	 * An Integer code read as given beside igTransfee; this class applies no fee rule from it.
	 */
	@SerializedName("igTransfeeType")
	private Integer igTransfeeType;

	@SerializedName("igUserLevel")
	private Integer igUserLevel;

	@SerializedName("igGoodsImg")
	private String igGoodsImg;

	@SerializedName("igContent")
	private String igContent;

	/**
	 * A Boolean despite the Type suffix: Gson fills it from a JSON true or false and leaves it
	 * null when the key is absent, so callers must check for null before unboxing.
	 */
	@SerializedName("igTimeType")
	private Boolean igTimeType;

	public Long getId() {
		return id;
	}

	public Date getIgBeginTime() {
		return igBeginTime;
	}

	public Date getIgEndTime() {
		return igEndTime;
	}

	public Integer getIgGoodsCount() {
		return igGoodsCount;
	}

	public Integer getIgGoodsIntegral() {
		return igGoodsIntegral;
	}

	public String getIgGoodsName() {
		return igGoodsName;
	}

	public BigDecimal getIgGoodsPrice() {
		return igGoodsPrice;
	}

	public BigDecimal getIgTransfee() {
		return igTransfee;
	}

	public Integer getIgTransfeeType() {
		return igTransfeeType;
	}

	public Integer getIgUserLevel() {
		return igUserLevel;
	}

	public String getIgGoodsImg() {
		return igGoodsImg;
	}

	public String getIgContent() {
		return igContent;
	}

	public Boolean getIgTimeType() {
		return igTimeType;
	}

	@Override
	public String toString() {
		return "IntegralGoodsDetails [id=" + id + ",igBeginTime=" + igBeginTime
				+ ",igEndTime=" + igEndTime + ",igExchangeCount="
				+ igExchangeCount + ",igGoodsCount=" + igGoodsCount
				+ ",igGoodsIntegral=" + igGoodsIntegral + ",igGoodsName="
				+ igGoodsName + ",igGoodsPrice=" + igGoodsPrice
				+ ",igGoodsSn=" + igGoodsSn + ",igTransfee=" + igTransfee
				+ ",igTransfeeType=" + igTransfeeType + ",igUserLevel="
				+ igUserLevel + ",igGoodsImg=" + igGoodsImg + ",igContent="
				+ igContent + ",igTimeType=" + igTimeType + "]";
	}
}
