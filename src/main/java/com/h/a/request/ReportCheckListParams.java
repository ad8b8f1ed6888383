/*
 * Requests one page of the report check list by POST, sending pageSize and pageNum and expecting
 * CircleReportData. Both paging values are optional here, and a value left null is not sent at
 * all.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CircleReportData;
import java.util.Map;

public class ReportCheckListParams extends ApiParams {

	/**
	 * 
	 * @param pageSize
	 *            每页条数
	 */
	private Integer pageSize;

	/**
	 * 
	 * @param pageNum
	 *            页码
	 */
	private Integer pageNum;

	public ReportCheckListParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	 * 
	 * @param pageSize
	 *            每页条数
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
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

	/**
	 * 
	 * @param pageNum
	 *            页码
	 */
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/report/check/list";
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
	public Class<CircleReportData> getResponseClass() {
		// Must match the CircleReportData type argument of ReportCheckListRequest.
		return CircleReportData.class;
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
		// pageSize is added before pageNum, each only when non-null. With pageSize 10 and pageNum
		// 3, both keys are added with values from toParamValue. With neither set, the inherited
		// PARAMS map is returned without paging entries.
		if (pageSize != null)
			putParam("pageSize", toParamValue(pageSize));
		if (pageNum != null)
			putParam("pageNum", toParamValue(pageNum));
		return PARAMS;
	}

}
