/*
 * Here the orderList key holds an array, parsed into a list of Order, null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Order;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListData extends BaseModel
{

	@SerializedName("orderList")
	private List<Order> orderList;

	public List<Order> getOrderList()
	{
		return orderList;
	}
}
