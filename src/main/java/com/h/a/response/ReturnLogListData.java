/*
 * Gson response body reading the list key into a list of ReturnGoodsLog, or null when it is
 * absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ReturnGoodsLog;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnLogListData extends BaseModel
{

	@SerializedName("list")
	private List<ReturnGoodsLog> list;

	public List<ReturnGoodsLog> getList()
	{
		return list;
	}
}
