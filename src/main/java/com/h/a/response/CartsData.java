/*
 * Gson response body carrying four separate CartItem lists, each bound to its own key: cartList,
 * cnCartList, ygbCartList and jingxuanCartList. Each getter returns its list as parsed, so a list
 * whose key is missing comes back null while the others stay filled.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CartItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartsData extends BaseModel
{

	@SerializedName("cartList")
	private List<CartItem> cartList;

	@SerializedName("cnCartList")
	private List<CartItem> cnCartList;

	@SerializedName("ygbCartList")
	private List<CartItem> ygbCartList;

	@SerializedName("jingxuanCartList")
	private List<CartItem> jingxuanCartList;

	public List<CartItem> getCartList()
	{
		return cartList;
	}

	public List<CartItem> getCnCartList()
	{
		return cnCartList;
	}

	public List<CartItem> getYgbCartList()
	{
		return ygbCartList;
	}

	public List<CartItem> getJingxuanCartList()
	{
		return jingxuanCartList;
	}

}
