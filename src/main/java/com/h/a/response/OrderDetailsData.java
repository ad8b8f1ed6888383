/*
 * Gson response body carrying one POrderDetails object from the orderDetails key, or null when
 * missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.POrderDetails;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsData extends BaseModel
{

	@SerializedName("orderDetails")
	private POrderDetails orderDetails;

	public POrderDetails getOrderDetails()
	{
		return orderDetails;
	}

}
