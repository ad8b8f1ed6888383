/*
 * Gson maps the userAddressAll list and the defaultAddress object onto these private fields by
 * their serialized keys, and a key absent from the JSON leaves its field null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserAddress;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBookData extends BaseModel
{

	@SerializedName("userAddressAll")
	private List<UserAddress> userAddressAll;

	@SerializedName("defaultAddress")
	private UserAddress defaultAddress;

	public List<UserAddress> getUserAddressAll()
	{
		return userAddressAll;
	}

	public UserAddress getDefaultAddress()
	{
		return defaultAddress;
	}

}
