/*
 * Describes a goods specification read from JSON by Gson, carrying two lists of GoodsSpecProperty
 * objects bound to the separate keys specProperties and properties.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsSpecification {
	@SerializedName("id")
	private Long id;

	@SerializedName("name")
	private String name;

	@SerializedName("specType")
	private Integer specType;

	@SerializedName("type")
	private String type;

	@SerializedName("goodsClassId")
	private Long goodsClassId;

	@SerializedName("storeId")
	private Long storeId;

	/**
	 * Filled only from the specProperties key, while the properties key feeds the next list; each
	 * list stays null when its key is absent.
	 */
	@SerializedName("specProperties")
	private List<GoodsSpecProperty> specProperties;

	@SerializedName("properties")
	private List<GoodsSpecProperty> properties;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "GoodsSpecification [id=" + id + ",name=" + name + ",specType="
				+ specType + ",type=" + type + ",goodsClassId=" + goodsClassId
				+ ",storeId=" + storeId + ",specProperties=" + specProperties
				+ ",properties=" + properties + "]";
	}
}
