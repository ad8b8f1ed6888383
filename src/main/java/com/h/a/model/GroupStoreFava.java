/*
 * Holds one GroupStoreFava store entry read from JSON by Gson: its name, credit, coordinates,
 * distance, evaluation average and an info path, each null if the key is missing.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class GroupStoreFava {
	@SerializedName("id")
	private Long id;

	@SerializedName("storeCredit")
	private Integer storeCredit;

	@SerializedName("storeName")
	private String storeName;

	/**
	 * Read straight from the JSON as a Double; this class does not compute it from storeLat and
	 * storeLon.
	 */
	@SerializedName("distance")
	private Double distance;

	@SerializedName("createUserId")
	private Long createUserId;

	@SerializedName("storeLat")
	private Double storeLat;

	@SerializedName("storeLon")
	private Double storeLon;

	/**
	 * A Float, so the average carries only single precision, roughly seven significant digits.
	 */
	@SerializedName("evaluationAverage")
	private Float evaluationAverage;

	@SerializedName("storeInfoPath")
	private String storeInfoPath;

	public Long getId() {
		return id;
	}

	public String getStoreName() {
		return storeName;
	}

	public Double getDistance() {
		return distance;
	}

	public Float getEvaluationAverage() {
		return evaluationAverage;
	}

	public String getStoreInfoPath() {
		return storeInfoPath;
	}

	@Override
	public String toString() {
		return "GroupStoreFava [id=" + id + ",storeCredit=" + storeCredit
				+ ",storeName=" + storeName + ",distance=" + distance
				+ ",createUserId=" + createUserId + ",storeLat=" + storeLat
				+ ",storeLon=" + storeLon + ",evaluationAverage="
				+ evaluationAverage + ",storeInfoPath=" + storeInfoPath + "]";
	}
}
