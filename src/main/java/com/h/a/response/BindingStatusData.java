/*
 * Holds only the boxed isBinding flag, and unboxing it throws NullPointerException when the key
 * was absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class BindingStatusData extends BaseModel
{

	@SerializedName("isBinding")
	private Boolean isBinding;

	public Boolean getIsBinding()
	{
		return isBinding;
	}


}
