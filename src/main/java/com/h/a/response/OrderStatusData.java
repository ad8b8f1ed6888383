/*
 * Holds the boxed Integer orderStatus, and unboxing it throws when the key was missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class OrderStatusData extends BaseModel
{

	@SerializedName("orderStatus")
	private Integer orderStatus;

	public Integer getOrderStatus()
	{
		return orderStatus;
	}
	
	
	
}
