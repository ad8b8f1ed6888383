/*
 * Holds one store's profile as Gson reads it from JSON: name, address, credit, rating,
 * description, photo, location, phone and licenseCDesc. PGroup carries one of these in
 * storeInfoBO. Every field is boxed, so a missing key reads back as null from its getter.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class PStoreInfo {
	@SerializedName("id")
	private Long id;
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("storeAddress")
	private String storeAddress;
	@SerializedName("storeCredit")
	private Integer storeCredit;
	/**
	 * The average is a Float, which keeps about seven significant digits.
	 */
	@SerializedName("storeEvaluationAverage")
	private Float storeEvaluationAverage;
	@SerializedName("storeInfo")
	private String storeInfo;
	@SerializedName("photoPath")
	private String photoPath;
	/**
	 * photoSize is an Integer that comes back null when absent, so check it before unboxing to
	 * int.
	 */
	@SerializedName("photoSize")
	private Integer photoSize;
	/**
	 * distance, storeLon and storeLat are Doubles, each null when its key is absent.
	 */
	@SerializedName("distance")
	private Double distance;
	@SerializedName("storeLon")
	private Double storeLon;
	@SerializedName("storeLat")
	private Double storeLat;
	@SerializedName("storeTelephone")
	private String storeTelephone;
	@SerializedName("licenseCDesc")
	private String licenseCDesc;
	@SerializedName("createUserId")
	private Long createUserId;

	public Long getId() {
		return id;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public Float getStoreEvaluationAverage() {
		return storeEvaluationAverage;
	}

	public String getStoreInfo() {
		return storeInfo;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public Integer getPhotoSize() {
		return photoSize;
	}

	public Double getDistance() {
		return distance;
	}

	public Double getStoreLon() {
		return storeLon;
	}

	public Double getStoreLat() {
		return storeLat;
	}

	public String getStoreTelephone() {
		return storeTelephone;
	}

	public String getLicenseCDesc() {
		return licenseCDesc;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	/**
	 * Prints storeTelephone and createUserId as stored.
	 */
	@Override
	public String toString() {
		return "PStoreInfo [id=" + id + ",storeName=" + storeName + ",storeAddress=" + storeAddress + ",storeCredit="
				+ storeCredit + ",storeEvaluationAverage=" + storeEvaluationAverage + ",storeInfo=" + storeInfo
				+ ",photoPath=" + photoPath + ",photoSize=" + photoSize + ",distance=" + distance + ",storeLon="
				+ storeLon + ",storeLat=" + storeLat + ",storeTelephone=" + storeTelephone + ",licenseCDesc="
				+ licenseCDesc + ",createUserId=" + createUserId + "]";
	}

}
