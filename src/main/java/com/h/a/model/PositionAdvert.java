/*
 * Describes one advert slot read from JSON: its text, title, link, type and image, plus nested
 * Tiezi, InformationBo, Goods, StoreInfoBody, PGroupGoods and PStoreInfo objects that Gson builds
 * recursively from their keys. A key missing from the JSON leaves its field null. Getters cover
 * the fields callers read, and toString prints all twenty-four fields, including the nested ones
 * through their own toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 *
 * 广告对象.
 */
public class PositionAdvert {

	/**
	 * Kept as a String, so a numeric JSON id arrives as its text and compares as text, where "10"
	 * sorts before "9".
	 */
	@SerializedName("itemId")
	private String				itemId;

	/**广告的文字.*/
	@SerializedName("adText")
	private String				adText;

	/**广告的标题.*/
	@SerializedName("adTitle")
	private String				adTitle;

	/**广告链接URL.*/
	@SerializedName("adUrl")
	private String				adUrl;

	/**广告的类别.*/
	@SerializedName("adType")
	private String				adType;

	/**广告的图片地址.*/
	@SerializedName("adImgPath")
	private String				adImgPath;

	/**时间戳.*/
	@SerializedName("timeStamp")
	private String				timeStamp;

	/** 帖子信息. */
	@SerializedName("invitation")
	private Tiezi			invitation;

	/**  资讯信息. .*/
	@SerializedName("information")
	private InformationBo	information;

	/** 商品信息. */
	@SerializedName("shopGoods")
	private Goods			shopGoods;

	/** 门店信息. */
	@SerializedName("shopStore")
	private StoreInfoBody		shopStore;

	/** 团购商品信息. */
	@SerializedName("pGroupGoods")
	private PGroupGoods		pGroupGoods;

	/** 冒泡门店信息. */
	@SerializedName("pStoreInfo")
	private PStoreInfo		pStoreInfo;

	/** 类型. */
	@SerializedName("nativeType")
	private Integer			nativeType;

	/** 现价. */
	@SerializedName("goodsCurrentPrice")
	private BigDecimal			goodsCurrentPrice;

	/** 现手机价. */
	@SerializedName("goodsMobilePrice")
	private BigDecimal			goodsMobilePrice;

	/** 商品名称. */
	@SerializedName("goodsName")
	private String			goodsName;

	/**
	 * Boolean wrapper, not boolean: with the key absent it stays null, and a condition such as if
	 * (getHasMobilePrice()) then throws NullPointerException.
	 */
	@SerializedName("hasMobilePrice")
	private Boolean			hasMobilePrice;

	/**
	 * BigDecimal keeps the JSON decimal exactly, so 1.10 keeps scale 2 and is not equal by equals
	 * to 1.1, though compareTo returns 0.
	 */
	@SerializedName("bv")
	private BigDecimal			bv;

	/**
	 * 是否加入卷皮.
	 */
	@SerializedName("isJuanpi")
	private Integer				isJuanpi;

	/**
	 * 是否参团.
	 */
	@SerializedName("isTuangou")
	private Integer				isTuangou;

	/**
	 * 卷皮链接映射字段.
	 */
	@SerializedName("targetUrlM")
	private String				targetUrlM;

	/**
	 * 团购价.
	 */
	@SerializedName("tuanCprice")
	private BigDecimal			tuanCprice;

	@SerializedName("updateNum")
	private Integer				updateNum;

	public String getItemId() {
		return itemId;
	}

	public String getAdText() {
		return adText;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public String getAdType() {
		return adType;
	}

	public String getAdImgPath() {
		return adImgPath;
	}

	public Goods getShopGoods() {
		return shopGoods;
	}

	/**
	 * The capital P in the method name makes bean-style introspection report the property as
	 * PStoreInfo, not pStoreInfo.
	 */
	public PStoreInfo getPStoreInfo() {
		return pStoreInfo;
	}

	public Integer getNativeType() {
		return nativeType;
	}

	public BigDecimal getGoodsCurrentPrice() {
		return goodsCurrentPrice;
	}

	public BigDecimal getGoodsMobilePrice() {
		return goodsMobilePrice;
	}

	public Boolean getHasMobilePrice() {
		return hasMobilePrice;
	}

	public BigDecimal getBv() {
		return bv;
	}

	/**
	 * isJuanpi and isTuangou are Integer flags, not Boolean, so callers compare numeric values and
	 * must allow for null.
	 */
	public Integer getIsJuanpi() {
		return isJuanpi;
	}

	public Integer getIsTuangou() {
		return isTuangou;
	}

	public String getTargetUrlM() {
		return targetUrlM;
	}

	public BigDecimal getTuanCprice() {
		return tuanCprice;
	}

	@Override
	public String toString() {
		// A null nested object prints as null, so a partly filled advert still renders without
		// throwing.
		return "PositionAdvertBO [itemId=" + itemId +
				",adText=" + adText +
				",adTitle=" + adTitle +
				",adUrl=" + adUrl +
				",adType=" + adType +
				",adImgPath=" + adImgPath +
				",timeStamp=" + timeStamp +
				",invitation=" + invitation +
				",information=" + information +
				",shopGoods=" + shopGoods +
				",shopStore=" + shopStore +
				",pGroupGoods=" + pGroupGoods +
				",pStoreInfo=" + pStoreInfo +
				",nativeType=" + nativeType +
				",goodsCurrentPrice=" + goodsCurrentPrice +
				",goodsMobilePrice=" + goodsMobilePrice +
				",goodsName=" + goodsName +
				",hasMobilePrice=" + hasMobilePrice +
				",bv=" + bv +
				",isJuanpi=" + isJuanpi +
				",isTuangou=" + isTuangou +
				",targetUrlM=" + targetUrlM +
				",tuanCprice=" + tuanCprice +
				",updateNum=" + updateNum +"]";
	}
}
