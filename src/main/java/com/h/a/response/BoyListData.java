/*
 * Gson response body exposing the boyList key as a list of HumanBody, null if the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.HumanBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoyListData extends BaseModel
{

	@SerializedName("boyList")
	private List<HumanBody> boyList;

	public List<HumanBody> getBoyList()
	{
		return boyList;
	}
	
	
}
