/*
 * Holds one PhysicalTypeApiBO parsed from the physicalType key, or null when the reply omits it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PhysicalTypeApiBO;
import com.google.gson.annotations.SerializedName;

public class PhysicalTypeData extends BaseModel
{

	@SerializedName("physicalType")
	private PhysicalTypeApiBO physicalType;

	public PhysicalTypeApiBO getPhysicalType()
	{
		return physicalType;
	}
	
	
}
