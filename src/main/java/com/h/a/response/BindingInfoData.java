/*
 * Gson response body with bindingMobile and isBinding. isBinding is a boxed Boolean, so a missing
 * key reads as null, not false.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class BindingInfoData extends BaseModel
{

	@SerializedName("bindingMobile")
	private String bindingMobile;

	@SerializedName("isBinding")
	private Boolean isBinding;

	public String getBindingMobile()
	{
		return bindingMobile;
	}

	public Boolean getIsBinding()
	{
		return isBinding;
	}
	
}
