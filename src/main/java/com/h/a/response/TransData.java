/*
 * Holds one TransInfo object parsed from the trans key, or null when it is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.TransInfo;
import com.google.gson.annotations.SerializedName;

public class TransData extends BaseModel
{

	@SerializedName("trans")
	private TransInfo trans;

	public TransInfo getTrans()
	{
		return trans;
	}
	
	
}
