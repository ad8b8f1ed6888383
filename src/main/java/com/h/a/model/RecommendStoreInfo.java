/*
 * Holds one store entry as Gson reads it, with a Long id, a Double distance, a Float average and a
 * BigDecimal group discount. Every field has a getter except star, which shows only in toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 门店信息对象
 */
public class RecommendStoreInfo {

	/** 门店id. */
	@SerializedName("id")
	private Long id;

	/** 门店名称. */
	@SerializedName("storeName")
	private String storeName;

	/** 门店地址. */
	@SerializedName("storeAddress")
	private String storeAddress;

	/** 所属区域. */
	@SerializedName("area")
	private String area;

	/** 门店星级. */
	@SerializedName("star")
	private Integer star;

	/** 距离. */
	@SerializedName("distance")
	private Double distance;

	/** 门店大图. */
	@SerializedName("storeInfoPath")
	private String storeInfoPath;

	/** 平均评分. */
	@SerializedName("evaluationAverage")
	private Float evaluationAverage;

	/** 团购折扣. */
	@SerializedName("groupDiscount")
	private BigDecimal groupDiscount;

	public Long getId() {
		return id;
	}

	public String getStoreName() {
		return storeName;
	}
	public String getStoreAddress() {
		return storeAddress;
	}


	public String getArea() {
		return area;
	}

	/**
	 * A Double, so a distance of 1.5 keeps its fraction; it is null if the key is absent.
	 */
	public Double getDistance() {
		return distance;
	}

	public String getStoreInfoPath() {
		return storeInfoPath;
	}

	public Float getEvaluationAverage() {
		return evaluationAverage;
	}

	/**
	 * BigDecimal keeps the discount exactly as sent, so 8.50 keeps scale 2.
	 */
	public BigDecimal getGroupDiscount() {
		return groupDiscount;
	}


	@Override
	public String toString() {
		return "RecommStoreInfo [id=" + id +
				",storeName=" + storeName +
				",storeAddress=" + storeAddress +
				",area=" + area +
				",star=" + star +
				",distance=" + distance +
				",storeInfoPath=" + storeInfoPath +
				",evaluationAverage=" + evaluationAverage +
				",groupDiscount=" + groupDiscount + "]";
	}

	
	
}
