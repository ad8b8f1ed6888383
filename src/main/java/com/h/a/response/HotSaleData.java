/*
 * Gson response body carrying one HotSaleActivity object read from the activityHotSaleApiBO key,
 * null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.HotSaleActivity;
import com.google.gson.annotations.SerializedName;

public class HotSaleData extends BaseModel
{

	@SerializedName("activityHotSaleApiBO")
	private HotSaleActivity activityHotSaleApiBO;

	public HotSaleActivity getActivityHotSaleApiBO()
	{
		return activityHotSaleApiBO;
	}
	
	
}
