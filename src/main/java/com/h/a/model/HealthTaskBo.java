/*
 * Holds one task entry from JSON: its id, taskName, joinNum, finishState code, describe text and
 * three URL strings, bound by Gson through the annotated keys.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class HealthTaskBo {
	@SerializedName("id")
	private Long id;

	@SerializedName("taskName")
	private String taskName;

	@SerializedName("joinNum")
	private Long joinNum;

	/**
	 * An Integer code read as given; this class attaches no meaning to its values.
	 */
	@SerializedName("finishState")
	private Integer finishState;

	@SerializedName("describe")
	private String describe;

	/**
	 * The JSON keys end in URL while the getters end in Url; only the annotation strings have to
	 * match the incoming keys.
	 */
	@SerializedName("iconURL")
	private String iconURL;

	@SerializedName("yinDaoURL")
	private String yinDaoURL;

	@SerializedName("finishTaskURL")
	private String finishTaskURL;

	public Long getId() {
		return id;
	}

	public String getTaskName() {
		return taskName;
	}

	public Integer getFinishState() {
		return finishState;
	}

	public String getDescribe() {
		return describe;
	}

	public String getIconUrl() {
		return iconURL;
	}

	public String getYinDaoUrl() {
		return yinDaoURL;
	}

	public String getFinishTaskUrl() {
		return finishTaskURL;
	}

	@Override
	public String toString() {
		return "HealthTaskBO [id=" + id + ",taskName=" + taskName + ",joinNum="
				+ joinNum + ",finishState=" + finishState + ",describe="
				+ describe + ",iconURL=" + iconURL + ",yinDaoURL=" + yinDaoURL
				+ ",finishTaskURL=" + finishTaskURL + "]";
	}
}
