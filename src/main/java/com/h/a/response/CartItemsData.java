/*
 * Wraps the cartList key of a reply as a list of CartItem, which Gson leaves null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CartItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartItemsData extends BaseModel
{

	@SerializedName("cartList")
	private List<CartItem> cartList;

	public List<CartItem> getCartList()
	{
		return cartList;
	}
	
	
}
