/*
 * Describes one configured item as Gson reads it: its name, owning group id, type, usingItem flag,
 * range bounds, unit, reference value and measured value.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResultItem {

	/**id.*/
	@SerializedName("id")
	private Long			id;

	/**项目名称.*/
	@SerializedName("itemName")
	private String		itemName;

	@SerializedName("createTime")
	/**创建时间.*/
	private Date			createTime;

	/**分组id.*/
	@SerializedName("groupId")
	private Long			groupId;

	/**类型.*/
	@SerializedName("type")
	private Integer		type;

	/**启用状态.*/
	@SerializedName("usingItem")
	private Integer		usingItem;

	/**最小值.*/
	@SerializedName("minValue")
	private String		minValue;

	/**最大值.*/
	@SerializedName("maxValue")
	private String		maxValue;

	/**结果单位.*/
	@SerializedName("unit")
	private String		unit;

	/**参考值.*/
	@SerializedName("referenceValue")
	private Integer		referenceValue;

	/**检测值.*/
	@SerializedName("value")
	private String		value;

	public Long getId() {
		return id;
	}
	public String getItemName() {
		return itemName;
	}
	public Integer getType() {
		return type;
	}
	/**
	 * The bounds are Strings but referenceValue is an Integer, so a fractional reference value
	 * fails the parse while fractional bounds are kept as text.
	 */
	public String getMinValue() {
		return minValue;
	}
	public String getMaxValue() {
		return maxValue;
	}
	public String getUnit() {
		return unit;
	}
	/**
	 * Integer wrapper: it returns null when the key is absent, and unboxing that null throws
	 * NullPointerException.
	 */
	public Integer getReferenceValue() {
		return referenceValue;
	}
	@Override
	public String toString() {
		return "ResultItem [id=" + id +
				",itemName=" + itemName +
				",createTime=" + createTime +
				",groupId=" + groupId +
				",type=" + type +
				",usingItem=" + usingItem +
				",minValue=" + minValue +
				",maxValue=" + maxValue +
				",unit=" + unit +
				",referenceValue=" + referenceValue +
				",value=" + value + "]";
	}
}
