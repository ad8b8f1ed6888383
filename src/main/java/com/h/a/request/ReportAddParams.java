/*
 * Builds the POST that adds a report for a reply, sending the reply id, report name, time and
 * hospital and expecting ReportData back. The setters store values that are read only when
 * getParams runs. They must therefore be set before the request reads its parameters.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReportData;
import java.util.Map;

public class ReportAddParams extends ApiParams {

	/**
	 * 
	 * @param replyId
	 *            评价ID
	 */
	private Long replyId;

	/**
	 * 
	 * @param reportName
	 *            检验报告名字
	 */
	private String reportName;

	/**
	 * 
	 * @param time
	 *            检测时间
	 */
	private String time;

	/**
	 * 
	 * @param hospital
	 *            检测医院
	 */
	private String hospital;

	public ReportAddParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	 * 
	 * @param replyId
	 *            评价ID
	 */
	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	/**
	 * 
	 * @param reportName
	 *            检验报告名字
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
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
	 * @param time
	 *            检测时间
	 */
	public void setTime(String time) {
		// time is a plain String. This class does no date parsing or format check before the value
		// is sent.
		this.time = time;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/report/add";
	}

	/**
	 * 
	 * @param hospital
	 *            检测医院
	 */
	public void setHospital(String hospital) {
		this.hospital = hospital;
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
	public Class<ReportData> getResponseClass() {
		return ReportData.class;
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
		// Adds each non-null field under a key equal to its name, in the order replyId,
		// reportName, time, hospital. For example, a report with only replyId and reportName set
		// adds just those two keys.
		if (replyId != null)
			putParam("replyId", toParamValue(replyId));
		if (reportName != null)
			putParam("reportName", toParamValue(reportName));
		if (time != null)
			putParam("time", toParamValue(time));
		if (hospital != null)
			putParam("hospital", toParamValue(hospital));
		return PARAMS;
	}

}
