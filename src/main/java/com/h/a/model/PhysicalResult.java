/*
 * Holds one result for a uid: an item code, a time kept as text, and min, max and middle values as
 * Floats, all filled by Gson from JSON keys of the same names.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class PhysicalResult {
	@SerializedName("uid")
	private String uid;
	@SerializedName("minValue")
	private Float minValue;
	@SerializedName("maxValue")
	private Float maxValue;
	@SerializedName("time")
	private String time;
	@SerializedName("itemCode")
	private String itemCode;
	@SerializedName("middleValue")
	private Float middleValue;

	@Override
	public String toString() {
		return "PhysicalResult [uid=" + uid + ",minValue=" + minValue + ",maxValue=" + maxValue + ",time=" + time
				+ ",itemCode=" + itemCode + ",middleValue=" + middleValue + "]";
	}

}
