/*
 * Gson reads the orderList key into one OrderInfo object rather than a list, allGoodsFree into an
 * exact BigDecimal and freeShipAmount into a boxed Integer. Each getter returns null for a missing
 * key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderInfo;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OrderFreeData extends BaseModel
{

	@SerializedName("orderList")
	private OrderInfo orderList;

	@SerializedName("allGoodsFree")
	private BigDecimal allGoodsFree;
	
	@SerializedName("freeShipAmount")
	private Integer freeShipAmount;

	public OrderInfo getOrderList()
	{
		return orderList;
	}

	public BigDecimal getAllGoodsFree()
	{
		return allGoodsFree;
	}

	public Integer getFreeShipAmount()
	{
		return freeShipAmount;
	}
	
	
}
