/*
 * Holds one integral change entry decoded by Gson. balance has no getter and appears only in
 * toString, labelled "UserIntegralDetailBO".
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserIntegralDetail {

	@SerializedName("type")
	private String type;

	@SerializedName("addtime")
	private Date addtime;

	@SerializedName("integral")
	private Integer integral;

	@SerializedName("balance")
	private Integer balance;
	
	@SerializedName("typeName")
	private String typeName;

	public String getType() {
		return type;
	}

	/**
	 * Returns the field addtime, read from the lower-case key "addtime"; the capital T in the
	 * getter name has no effect on the mapping, which follows only the annotation.
	 */
	public Date getAddTime() {
		return addtime;
	}

	public Integer getIntegral() {
		return integral;
	}
	
	
	public String getTypeName()
	{
		return typeName;
	}
	
	

	@Override
	public String toString() {
		return "UserIntegralDetailBO [type=" + type + "," + "addtime=" + addtime + "," + "integral=" + integral
				+ "," + "balance=" + balance+"," + "typeName=" + typeName +"]";
	}
	
	
}
