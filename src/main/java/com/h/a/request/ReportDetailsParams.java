/*
 * Fetches one report's details by POST to the report-details path with a single id, mapping the
 * reply to UserDetailsData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.UserDetailsData;
import java.util.Map;

public class ReportDetailsParams extends ApiParams {

	/**
	* 
	* @param reportId
	*            检测报告ID
	*/
	private Long reportId;

	public ReportDetailsParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param reportId
	*            检测报告ID
	*/
	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getConstants()
	 */
	@Override
	public Map<String, String> getConstants() {
		return CONSTANTS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/report/details";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getMethod()
	 */
	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getResponseClass()
	 */
	@Override
	public Class<UserDetailsData> getResponseClass() {
		// The response class is UserDetailsData, and ReportDetailsRequest uses the same type
		// argument, so the two must change together.
		return UserDetailsData.class;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() {
		return HEADERS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getParams()
	 */
	@Override
	public Map<String, String> getParams() {
		// The reportId field is sent under the key id, not reportId. When it is null, no id key is
		// added and PARAMS is returned as it stands.
		if (reportId != null)
			putParam("id", toParamValue(reportId));
		return PARAMS;
	}

}
