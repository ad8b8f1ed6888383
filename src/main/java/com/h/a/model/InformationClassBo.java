/*
 * Holds one InformationClassBo entry, an id and icName pair read from JSON by Gson; toString
 * labels it InformationClassBO.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class InformationClassBo {
	@SerializedName("id")
	private Long id;

	@SerializedName("icName")
	private String icName;

	public Long getId() {
		return id;
	}

	public String getIcName() {
		return icName;
	}

	@Override
	public String toString() {
		return "InformationClassBO [id=" + id + ",icName=" + icName + "]";
	}
}
