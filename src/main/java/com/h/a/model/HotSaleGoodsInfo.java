/*
 * Holds one goods entry of a hot sale as decoded by Gson from the keys named in @SerializedName;
 * all eight fields have getters and none has a setter. The prices are BigDecimal, so they keep the
 * decimal digits of the JSON number exactly.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class HotSaleGoodsInfo
{
	
	@SerializedName("id")
	private Long id;
	
	/**
	 * Compare these prices with compareTo, not equals, because BigDecimal.equals also compares
	 * scale: 2.0 and 2.00 are compareTo-equal but not equals.
	 */
	@SerializedName("goodsMobilePrice")
	private BigDecimal goodsMobilePrice;
	
	@SerializedName("goodsCurrentPrice")
	private BigDecimal goodsCurrentPrice;
	
	@SerializedName("goodsPrice")
	private BigDecimal goodsPrice;
	
	@SerializedName("adTitle")
	private String adTitle;
	
	@SerializedName("adImgPath")
	private String adImgPath;
	
	/**
	 * goodsSalenum and goodsInventory are Integer and come back null when their key is absent, so
	 * check before unboxing.
	 */
	@SerializedName("goodsSalenum")
	private Integer goodsSalenum;
	
	@SerializedName("goodsInventory")
	private Integer goodsInventory;
	
	public Long getId()
	{
		return id;
	}
	
	
	public BigDecimal getGoodsMobilePrice()
	{
		return goodsMobilePrice;
	}
	
	
	public BigDecimal getGoodsCurrentPrice()
	{
		return goodsCurrentPrice;
	}
	
	
	public BigDecimal getGoodsPrice()
	{
		return goodsPrice;
	}
	
	
	public String getAdTitle()
	{
		return adTitle;
	}
	
	
	public String getAdImgPath()
	{
		return adImgPath;
	}
	
	
	public Integer getGoodsSalenum()
	{
		return goodsSalenum;
	}
	
	
	public Integer getGoodsInventory()
	{
		return goodsInventory;
	}
	
	
	@Override
	public String toString()
	{
		return "ActHotSaleGoodsInfoApiBO [id=" + id + ","
				+ "goodsMobilePrice=" + goodsMobilePrice + ","
				+ "goodsCurrentPrice=" + goodsCurrentPrice + ","
				+ "goodsPrice=" + goodsPrice + ","
				+ "adTitle=" + adTitle + ","
				+ "adImgPath=" + adImgPath + ","
				+ "goodsSalenum=" + goodsSalenum + ","
				+ "goodsInventory=" + goodsInventory + "]";
	}
	
	
}
