/*
 * Holds a single ReturnGoodsLog parsed from the returnGoodsLog key, null when that key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ReturnGoodsLog;
import com.google.gson.annotations.SerializedName;

public class ReturnLogData extends BaseModel
{
	@SerializedName("returnGoodsLog")
	private ReturnGoodsLog returnGoodsLog;

	public ReturnGoodsLog getReturnGoodsLog()
	{
		return returnGoodsLog;
	}
}
