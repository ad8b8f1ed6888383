/*
 * Holds one ResultDetails object read from the userDetails key, null when the key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ResultDetails;
import com.google.gson.annotations.SerializedName;

public class UserDetailsData extends BaseModel
{

	@SerializedName("userDetails")
	private ResultDetails userDetails;

	public ResultDetails getUserDetails()
	{
		return userDetails;
	}
}
