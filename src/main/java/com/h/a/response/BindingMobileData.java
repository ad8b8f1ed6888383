/*
 * Gson fills bindingMobile and isBinding from the reply, and callers unboxing getIsBinding must
 * handle null when the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class BindingMobileData extends BaseModel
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
