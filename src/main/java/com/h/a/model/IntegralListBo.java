/*
 * Holds a reduced form of an integral goods item, with only id, integral cost, name and image,
 * read from JSON by Gson using the same keys as IntegralGoodsDetails.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class IntegralListBo {
	@SerializedName("id")
	private Long id;

	@SerializedName("igGoodsIntegral")
	private Integer igGoodsIntegral;

	@SerializedName("igGoodsName")
	private String igGoodsName;

	@SerializedName("igGoodsImg")
	private String igGoodsImg;

	public Long getId() {
		return id;
	}

	public Integer getIgGoodsIntegral() {
		return igGoodsIntegral;
	}

	public String getIgGoodsName() {
		return igGoodsName;
	}

	public String getIgGoodsImg() {
		return igGoodsImg;
	}

	@Override
	public String toString() {
		return "IntegralListBO [id=" + id + ",igGoodsIntegral="
				+ igGoodsIntegral + ",igGoodsName=" + igGoodsName
				+ ",igGoodsImg=" + igGoodsImg + "]";
	}
}
