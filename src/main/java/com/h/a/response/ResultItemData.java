/*
 * Holds one ResultItem read from the resultItem key, or null when the reply lacks it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ResultItem;
import com.google.gson.annotations.SerializedName;

public class ResultItemData extends BaseModel
{

	@SerializedName("resultItem")
	private ResultItem resultItem;

	public ResultItem getResultItem()
	{
		return resultItem;
	}
	
	
	
}
