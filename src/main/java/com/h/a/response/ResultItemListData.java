/*
 * Gson response body mapping the resultItemBOs key to a list of ResultItem, left null if the key
 * is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ResultItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultItemListData extends BaseModel
{

	@SerializedName("resultItemBOs")
	private List<ResultItem> resultItemBOs;

	public List<ResultItem> getResultItemBOs()
	{
		return resultItemBOs;
	}
	
}
