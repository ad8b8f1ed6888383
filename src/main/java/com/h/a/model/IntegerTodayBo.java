/*
 * Holds one IntegerTodayBo entry from JSON with counts, limits and an integral value, bound by
 * Gson through keys that differ from some field names.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class IntegerTodayBo {
	/**
	 * The key today_times maps to todayTimes, UFtimes to uFtimes and UF to uF; renaming a field is
	 * safe, but editing a key string breaks the binding.
	 */
	@SerializedName("today_times")
	private Integer todayTimes;

	@SerializedName("UFtimes")
	private Integer uFtimes;

	@SerializedName("UF")
	private Integer uF;

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private String type;

	@SerializedName("timesLimitType")
	private Integer timesLimitType;

	@SerializedName("times")
	private Integer times;

	@SerializedName("integral")
	private Integer integral;

	public Integer getUF() {
		return uF;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public Integer getIntegral() {
		return integral;
	}

	@Override
	public String toString() {
		return "IntegerTodayBO [todayTimes=" + todayTimes + ",uFtimes="
				+ uFtimes + ",uF=" + uF + ",name=" + name + ",type=" + type
				+ ",timesLimitType=" + timesLimitType + ",times=" + times
				+ ",integral=" + integral + "]";
	}
}
