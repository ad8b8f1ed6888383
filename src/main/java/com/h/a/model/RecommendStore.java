/*
 * Describes one recommended store from JSON, with ids, name, location text, image paths, rating
 * figures, sales and distance. Gson fills the fields by key, and six getters expose the id, name,
 * address, average rating, main image and distance.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * 门店信息对象
 */
public class RecommendStore {

	/** 门店id. */
	@SerializedName("id")
	private String id;

	// 门店名称.
	@SerializedName("storeName")
	private String storeName;

	//城市Id
	@SerializedName("cityId")
	private Long cityId;

	//地区Id
	@SerializedName("areaId")
	private Long areaId;

	// 区域信息
	@SerializedName("areaInfo")
	private String areaInfo;

	// 门店大图.
	@SerializedName("storeInfoPath")
	private String storeInfoPath;

	//评价人数
	@SerializedName("storeEvaluationCount")
	private Integer storeEvaluationCount;

	//平均评分
	@SerializedName("storeEvaluationAverage")
	private Integer storeEvaluationAverage;

	// 门店地址.
	@SerializedName("storeAddress")
	private String storeAddress;

	// 平均评分.
	@SerializedName("evaluationAverage")
	private Float evaluationAverage;

	// 门店主图.
	@SerializedName("storeMainInfoPath")
	private String storeMainInfoPath;

	// 销售量.
	@SerializedName("sales")
	private Long sales;

	// 距离.
	@SerializedName("distance")
	private Integer distance;

	/**
	 * A String id, while cityId and areaId are Long, so the store id compares as text.
	 */
	public String getId() {
		return id;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	/**
	 * There are two rating fields: storeEvaluationAverage is an Integer and this one is a Float,
	 * so a JSON value such as 4.5 fits here but fails Gson's parse if sent under
	 * storeEvaluationAverage.
	 */
	public Float getEvaluationAverage() {
		return evaluationAverage;
	}

	public String getStoreMainInfoPath() {
		return storeMainInfoPath;
	}

	/**
	 * An Integer, so a fractional JSON distance fails the parse, and a missing one returns null.
	 */
	public Integer getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		return "RecommendStore [id=" + id +
				",storeName=" + storeName +
				",cityId=" + cityId +
				",areaId=" + areaId +
				",areaInfo=" + areaInfo +
				",storeInfoPath=" + storeInfoPath +
				",storeEvaluationCount=" + storeEvaluationCount +
				",storeEvaluationAverage=" + storeEvaluationAverage +
				",storeAddress=" + storeAddress +
				",evaluationAverage=" + evaluationAverage +
				",storeMainInfoPath=" + storeMainInfoPath +
				",sales=" + sales +
				",distance=" + distance + "]";
	}
}
