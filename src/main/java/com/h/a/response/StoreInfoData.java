/*
 * Here the storeInfo key is parsed into a PGroup object, null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PGroup;
import com.google.gson.annotations.SerializedName;

public class StoreInfoData extends BaseModel
{

	@SerializedName("storeInfo")
	private PGroup storeInfo;

	public PGroup getStoreInfo()
	{
		return storeInfo;
	}

}
