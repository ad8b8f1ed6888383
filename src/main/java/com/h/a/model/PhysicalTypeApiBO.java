/*
 * Holds three strings, profile, memo and content, that Gson reads from JSON keys of the same
 * names.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class PhysicalTypeApiBO {

	@SerializedName("profile")
	private String profile;
	@SerializedName("memo")
	private String memo;
	@SerializedName("content")
	private String content;
	public String getMemo() {
		return memo;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Prints profile and memo only.
	 */
	@Override
	public String toString() {
		return "PhysicalTypeApiBO [profile=" + profile + ",memo=" + memo + "]";
	}

}
