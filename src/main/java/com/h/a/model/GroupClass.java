/*
 * Holds one class entry read from JSON by Gson: an id, its gcName and a mobileIcon string, each
 * null if the key is missing.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class GroupClass {
	@SerializedName("id")
	private Long id;

	@SerializedName("gcName")
	private String gcName;

	@SerializedName("mobileIcon")
	private String mobileIcon;

	public Long getId() {
		return id;
	}

	public String getGcName() {
		return gcName;
	}

	public String getMobileIcon() {
		return mobileIcon;
	}

	@Override
	public String toString() {
		return "GroupClass [id=" + id + ",gcName=" + gcName + ",mobileIcon="
				+ mobileIcon + "]";
	}
}
