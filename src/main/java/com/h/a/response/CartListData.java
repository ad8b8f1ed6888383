/*
 * Gson response body whose only field is the cartList array of CartItem, returned unchanged by
 * getCartList.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CartItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListData extends BaseModel
{

	@SerializedName("cartList")
	private List<CartItem> cartList;

	public List<CartItem> getCartList()
	{
		return cartList;
	}
	
	
}
