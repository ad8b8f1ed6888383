/*
 * Gson response body exposing the addressList key as a list of Address, null when the key is
 * absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Address;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListData extends BaseModel
{

	@SerializedName("addressList")
	private List<Address> addressList;

	public List<Address> getAddressList()
	{
		return addressList;
	}
}
