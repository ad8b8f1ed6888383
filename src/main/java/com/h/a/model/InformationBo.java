/*
 * Holds one InformationBo article read from JSON by Gson: id, addTime, title and article text.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InformationBo {
	@SerializedName("id")
	private Long id;

	@SerializedName("addTime")
	private Date addTime;

	@SerializedName("title")
	private String title;

	@SerializedName("article")
	private String article;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		// Prints under the label InformationBO, with an upper-case suffix, not the exact class
		// name.
		return "InformationBO [id=" + id + ",addTime=" + addTime + ",title="
				+ title + ",article=" + article + "]";
	}
}
