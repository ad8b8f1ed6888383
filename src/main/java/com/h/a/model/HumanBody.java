/*
 * Holds an id and name pair read from JSON by Gson, both null when their keys are absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

public class HumanBody {
	@SerializedName("id")
	private Long id;

	@SerializedName("name")
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "HumanBody [id=" + id + ",name=" + name + "]";
	}
}
