/*
 * Gson response body carrying both a single PhysicalResult under physical and a list of them under
 * physicalArr. Either may be null on its own when its key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PhysicalResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhysicalData extends BaseModel
{

	@SerializedName("physical")
	private PhysicalResult physical;

	@SerializedName("physicalArr")
	private List<PhysicalResult> physicalArr;

	public PhysicalResult getPhysical()
	{
		return physical;
	}

	public List<PhysicalResult> getPhysicalArr()
	{
		return physicalArr;
	}

}
