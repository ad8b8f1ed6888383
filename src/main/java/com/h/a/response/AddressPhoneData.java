/*
 * Holds the single addressbyphone string from a Gson-parsed reply, or null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class AddressPhoneData extends BaseModel
{

	@SerializedName("addressbyphone")
	private String addressbyphone;

	public String getAddressbyphone()
	{
		return addressbyphone;
	}
	
	
	
}
