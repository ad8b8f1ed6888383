/*
 * Gson response body whose list key becomes a list of ListItem, null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ListItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListHolderData extends BaseModel
{

	@SerializedName("list")
	private List<ListItem> list;

	public List<ListItem> getList()
	{
		return list;
	}

}
