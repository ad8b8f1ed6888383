/*
 * Holds one IGo entry, the element type of IntegralOrderDetails.igoList, read from JSON: images,
 * igoName, igoInteral, count and id, each null when absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class IGo {

	/**
	 * images is one String, so any split into separate image paths is left to whoever reads it.
	 */
	@SerializedName("images")
	private String images;

	@SerializedName("igoName")
	private String igoName;

	@SerializedName("igoInteral")
	private Integer igoInteral;

	@SerializedName("count")
	private Integer count;

	@SerializedName("id")
	private Long id;

	public String getImages() {
		return images;
	}

	public String getIgoName() {
		return igoName;
	}

	public Integer getIgoInteral() {
		return igoInteral;
	}

	public Integer getCount() {
		return count;
	}

	public Long getId() {
		return id;
	}

	@Override
	public String toString() {
		return "IGo [images=" + images + ",igoName=" + igoName + ",igoInteral="
				+ igoInteral + ",count=" + count + ",id=" + id + "]";
	}
}
