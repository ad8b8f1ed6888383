/*
 * Holds one StoreInfoBody read from the storeInfo key, null when the reply omits it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.StoreInfoBody;
import com.google.gson.annotations.SerializedName;

public class StoreHolderData extends BaseModel
{

	@SerializedName("storeInfo")
	private StoreInfoBody storeInfo;

	public StoreInfoBody getStoreInfo()
	{
		return storeInfo;
	}

}
