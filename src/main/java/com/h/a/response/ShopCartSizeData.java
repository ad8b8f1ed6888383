/*
 * Wraps the shopCartSize Integer, and unboxing it throws NullPointerException if the key was
 * missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ShopCartSizeData extends BaseModel
{

	@SerializedName("shopCartSize")
	private Integer shopCartSize;

	public Integer getShopCartSize()
	{
		return shopCartSize;
	}
	
	
}
