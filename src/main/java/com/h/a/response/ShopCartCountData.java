/*
 * Holds the shopCartSize count as a boxed Integer that is null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ShopCartCountData extends BaseModel
{

	@SerializedName("shopCartSize")
	private Integer shopCartSize;

	public Integer getShopCartSize()
	{
		return shopCartSize;
	}

}
