/*
 * Describes one recommended product as Gson maps it from JSON, with counts as Integer, rates and
 * prices as Double, and flags as Boolean. Only the id, main photo, title and store price have
 * getters; photosUrl, goodsEvas and the rest reach callers only through toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品信息对象
 */
public class RecommendGoods {

	/** 商品id. */
	@SerializedName("id")
	private String id;

	/** 主图. */
	@SerializedName("mainPhotoUrl")
	private String mainPhotoUrl;

	/** 图片集. */
	@SerializedName("photosUrl")
	private String photosUrl;

	/** 标题. */
	@SerializedName("title")
	private String title;

	/** 内容. */
	@SerializedName("content")
	private String content;

	/** 类型. */
	@SerializedName("type")
	private String type;

	/** 商品销量. */
	@SerializedName("goodsSalenum")
	private Integer goodsSalenum;

	/** 商品收藏数. */
	@SerializedName("goodsCollect")
	private Integer goodsCollect;

	/** 商品好评率. */
	@SerializedName("wellEvaluate")
	private Double wellEvaluate;

	/** 商品售价. */
	@SerializedName("storePrice")
	private Double storePrice;

	/** 商品库存. */
	@SerializedName("goodsInventory")
	private Integer goodsInventory;

	/** 商品类型. */
	@SerializedName("goodsType")
	private String goodsType;

	/** 商品评价. */
	@SerializedName("goodsEvas")
	private String goodsEvas;

	/** 商品品牌. */
	@SerializedName("goodsBrandname")
	private String goodsBrandname;

	/** 是否货到付款 . */
	@SerializedName("goodsCod")
	private String goodsCod;

	/** 配送费说明. */
	@SerializedName("goodsTransfee")
	private String goodsTransfee;

	// 是否有手机专享价.
	@SerializedName("hasMobilePrice")
	private Boolean hasMobilePrice;

	// 是否可兑换积分.
	@SerializedName("hasExchangeIntegral")
	private Boolean hasExchangeIntegral;

	// 现手机价.
	@SerializedName("mobilePrice")
	private Double mobilePrice;

	/**
	 * A String here, so a JSON number such as 42 is kept as the text 42 and compares as text.
	 */
	public String getId() {
		return id;
	}

	public String getMainPhotoUrl() {
		return mainPhotoUrl;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * A Double, so prices carry binary rounding (0.1 plus 0.2 gives 0.30000000000000004), and
	 * unboxing a missing price throws NullPointerException.
	 */
	public Double getStorePrice() {
		return storePrice;
	}

	@Override
	public String toString() {
		// Null wrappers print as null, so a product with only id 7 prints as RecommendGoods
		// [id=7,mainPhotoUrl=null,... and so on to the end.
		return "RecommendGoods [id=" + id +
				",mainPhotoUrl=" + mainPhotoUrl +
				",photosUrl=" + photosUrl +
				",title=" + title +
				",content=" + content +
				",type=" + type +
				",goodsSalenum=" + goodsSalenum +
				",goodsCollect=" + goodsCollect +
				",wellEvaluate=" + wellEvaluate +
				",storePrice=" + storePrice +
				",goodsInventory=" + goodsInventory +
				",goodsType=" + goodsType +
				",goodsEvas=" + goodsEvas +
				",goodsBrandname=" + goodsBrandname +
				",goodsCod=" + goodsCod +
				",goodsTransfee=" + goodsTransfee +
				",hasMobilePrice=" + hasMobilePrice +
				",hasExchangeIntegral=" + hasExchangeIntegral +
				",mobilePrice=" + mobilePrice + "]";
	}
}
