/*
 * Gson fills one OrderInfo from the orderList key, as a single object and not a list. It also
 * fills an exact BigDecimal allGoodsFree and a boxed Integer freeShipAmount. Absent keys leave
 * nulls.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderInfo;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OrderAmountData extends BaseModel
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
