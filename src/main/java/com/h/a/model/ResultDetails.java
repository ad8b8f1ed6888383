/*
 * Holds one result line read from JSON: a name, range bounds, reference value, positive marker,
 * unit, result text and measured value, all as strings, plus an Integer type. Getters expose the
 * id, name, reference value, result, value and type.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class ResultDetails {

	/**id.*/
	@SerializedName("id")
	private Long		id;

	/**中文名.*/
	@SerializedName("physicalName")
	private String	physicalName;

	/**最小值.*/
	@SerializedName("minVale")
	private String	minVale;

	/**最大值.*/
	@SerializedName("maxValue")
	private String	maxValue;

	/**参考值.*/
	@SerializedName("referenceValue")
	private String	referenceValue;

	/**阳性.*/
	@SerializedName("positive")
	private String	positive;

	/**单位.*/
	@SerializedName("unit")
	private String	unit;

	/**(检测)结果.*/
	@SerializedName("result")
	private String	result;

	/**检验值.*/
	@SerializedName("value")
	private String	value;

	/**类型.*/
	@SerializedName("type")
	private Integer	type;

	public Long getId() {
		return id;
	}
	public String getPhysicalName() {
		return physicalName;
	}
	public String getReferenceValue() {
		return referenceValue;
	}
	public String getResult() {
		return result;
	}
	/**
	 * The value and the bounds minVale and maxValue are Strings, so comparing them needs parsing
	 * first; as text, 9.5 sorts after 10.
	 */
	public String getValue() {
		return value;
	}
	public Integer getType() {
		return type;
	}
	@Override
	public String toString() {
		return "ResultDetails [id=" + id +
				",physicalName=" + physicalName +
				",minVale=" + minVale +
				",maxValue=" + maxValue +
				",referenceValue=" + referenceValue +
				",positive=" + positive +
				",unit=" + unit +
				",result=" + result +
				",value=" + value +
				",type=" + type + "]";
	}
}
