/*
 * Gson response body with three independently parsed lists: ResultGroup objects under
 * resultGroupBOs, and ResultItem objects under both usingResultItemBOs and resultItemBOs. The two
 * ResultItem lists come from different keys, so a missing key nulls only its own list.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ResultGroup;
import com.h.a.model.ResultItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultGroupData extends BaseModel
{

	@SerializedName("resultGroupBOs")
	private List<ResultGroup> resultGroupBOs;

	@SerializedName("usingResultItemBOs")
	private List<ResultItem> usingResultItemBOs;
	
	@SerializedName("resultItemBOs")
	private List<ResultItem> resultItemBOs;

	public List<ResultGroup> getResultGroupBOs()
	{
		return resultGroupBOs;
	}

	public List<ResultItem> getUsingResultItemBOs()
	{
		return usingResultItemBOs;
	}

	public List<ResultItem> getResultItemBOs()
	{
		return resultItemBOs;
	}
	
	
}
