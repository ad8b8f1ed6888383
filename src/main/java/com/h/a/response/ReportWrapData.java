/*
 * Wraps one Report object that Gson reads from the report key, or null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Report;
import com.google.gson.annotations.SerializedName;

public class ReportWrapData extends BaseModel
{

	@SerializedName("report")
	private Report report;

	public Report getReport()
	{
		return report;
	}
	
}
