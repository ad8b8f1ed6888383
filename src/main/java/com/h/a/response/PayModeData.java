/*
 * Gson response body combining an OrderForm under order, a Double totalPrice and a YgPayMode under
 * ygPayMode. totalPrice is boxed, so a missing price reads as null rather than zero.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderForm;
import com.h.a.model.YgPayMode;
import com.google.gson.annotations.SerializedName;

public class PayModeData extends BaseModel
{

	@SerializedName("order")
	private OrderForm order;

	@SerializedName("totalPrice")
	private Double totalPrice;

	@SerializedName("ygPayMode")
	private YgPayMode ygPayMode;

	public OrderForm getOrder()
	{
		return order;
	}

	public Double getTotalPrice()
	{
		return totalPrice;
	}

	public YgPayMode getYgPayMode()
	{
		return ygPayMode;
	}
	
	
	
}
