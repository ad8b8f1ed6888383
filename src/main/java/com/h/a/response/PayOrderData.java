/*
 * Gson fills an OrderForm from order, a Double totalPrice, a YgPayMode and an Integer payTypeFlag.
 * All four are object types, so any omitted key yields null, and unboxing a null number throws.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderForm;
import com.h.a.model.YgPayMode;
import com.google.gson.annotations.SerializedName;

public class PayOrderData extends BaseModel
{

	@SerializedName("order")
	private OrderForm order;

	@SerializedName("totalPrice")
	private Double totalPrice;

	@SerializedName("ygPayMode")
	private YgPayMode ygPayMode;

    @SerializedName("payTypeFlag")
    private Integer payTypeFlag;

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

    public Integer getPayTypeFlag() {
        return payTypeFlag;
    }
}
