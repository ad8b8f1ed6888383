/*
 * Holds one label with id, addTime and labelName bound by Gson keys; setters for id and labelName
 * let code build or edit a label, and serialization uses the same keys.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LabelBo {

	@SerializedName("id")
	private Long id;
	@SerializedName("addTime")
	private Date addTime;
	@SerializedName("labelName")
	private String labelName;

	public void setId(Long id) {
		this.id = id;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public Long getId() {
		return id;
	}

	public String getLabelName() {
		return labelName;
	}

	@Override
	public String toString() {
		return "LabelBO [id=" + id + ",addTime=" + addTime + ",labelName="
				+ labelName + "]";
	}
}
