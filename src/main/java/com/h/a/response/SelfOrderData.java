/*
 * Holds one OrderForfDetail parsed from the selfOrder key, or null when it is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderForfDetail;
import com.google.gson.annotations.SerializedName;

public class SelfOrderData extends BaseModel
{

	@SerializedName("selfOrder")
	private OrderForfDetail selfOrder;

	public OrderForfDetail getSelfOrder()
	{
		return selfOrder;
	}
	
}
