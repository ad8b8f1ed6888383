/*
 * Here the trans key holds an array, parsed into a list of TransGroup, null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.TransGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransListData extends BaseModel
{

	@SerializedName("trans")
	private List<TransGroup> trans;

	public List<TransGroup> getTrans()
	{
		return trans;
	}
	
	
}
