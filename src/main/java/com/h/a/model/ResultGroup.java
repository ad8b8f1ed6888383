/*
 * Holds one named group with its id and creation time, filled by Gson; with only id 5 set,
 * toString gives ResultGroup [id=5,groupName=null,createTime=null].
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResultGroup {

	/**id.*/
	@SerializedName("id")
	private Long	id;

	/**组合名称.*/
	@SerializedName("groupName")
	private String	groupName;

	/**创建日期.*/
	@SerializedName("createTime")
	private Date		createTime;

	public Long getId() {
		return id;
	}
	public String getGroupName() {
		return groupName;
	}
	public Date getCreateTime() {
		return createTime;
	}

	@Override
	public String toString() {
		return "ResultGroup [id=" + id +
				",groupName=" + groupName +
				",createTime=" + createTime + "]";
	}
}
