/*
 * Gson response body carrying a single Report under the report key, null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Report;
import com.google.gson.annotations.SerializedName;

public class ReportHolderData extends BaseModel
{

	@SerializedName("report")
	private Report report;

	public Report getReport()
	{
		return report;
	}
	
	
}
