/*
 * Gson response body whose circle key holds a list of Report objects, null when the key is
 * missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Report;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleReportData extends BaseModel
{

	@SerializedName("circle")
	private List<Report> circle;

	public List<Report> getCircle()
	{
		return circle;
	}

}
