/*
 * Holds one area entry read from JSON by Gson, with an id, its name and a firstChar string, each
 * null when its key is missing.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class GroupArea {
	@SerializedName("id")
	private Long id;

	@SerializedName("areaName")
	private String areaName;

	@SerializedName("firstChar")
	private String firstChar;

	public Long getId() {
		return id;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getFirstChar() {
		return firstChar;
	}

	@Override
	public String toString() {
		return "GroupArea [id=" + id + ",areaName=" + areaName + ",firstChar="
				+ firstChar + "]";
	}
}
