/*
 * Holds one specification value that Gson fills from JSON; each field is bound to its annotated
 * key, and a missing key leaves the field null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class GoodsSpecProperty {
	/**
	 * Nests a full GoodsSpecification, whose own toString is embedded when this object prints.
	 */
	@SerializedName("spec")
	private GoodsSpecification spec;

	@SerializedName("id")
	private Long id;

	@SerializedName("specId")
	private Long specId;

	@SerializedName("specImageId")
	private String specImageId;

	@SerializedName("value")
	private String value;

	public Long getId() {
		return id;
	}

	public Long getSpecId() {
		return specId;
	}

	public String getSpecImageId() {
		return specImageId;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "GoodsSpecProperty [spec=" + spec + ",id=" + id + ",specId=" + specId
				+ ",specImageId=" + specImageId + ",value=" + value + "]";
	}
}
