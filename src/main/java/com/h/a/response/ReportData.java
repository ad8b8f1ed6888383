/*
 * Holds one Report parsed from the report key, or null if missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Report;
import com.google.gson.annotations.SerializedName;

public class ReportData extends BaseModel
{

	@SerializedName("report")
	private Report report;

	public Report getReport()
	{
		return report;
	}
	
	
}
