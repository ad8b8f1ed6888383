/*
 * Requests one page of details for a single result by POST to the result-details path, answered by
 * ReportHolderData. The result id and paging values are stored by setters and read only in
 * getParams. They must therefore be set before the request reads its parameters.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReportHolderData;
import java.util.Map;

public class ResultDetailsParams extends ApiParams {

	/**
	* 
	* @param pageSize
	*            每页数据条数
	*/
	private Integer pageSize;

	/**
	* 
	* @param resultId
	*            检测ID
	*/
	private Long resultId;

	/**
	* 
	* @param pageNum
	*            请求当前页数
	*/
	private Integer pageNum;

	public ResultDetailsParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param pageSize
	*            每页数据条数
	*/
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	* 
	* @param resultId
	*            检测ID
	*/
	public void setResultId(Long resultId) {
		this.resultId = resultId;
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
	*            请求当前页数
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
		return "/v1/report/result/details";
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
	public Class<ReportHolderData> getResponseClass() {
		// ResultDetailsRequest uses the same ReportHolderData type argument.
		return ReportHolderData.class;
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
		// resultId is sent under the key id, while the paging values keep their own names. For
		// example, resultId 5, pageSize 20 and pageNum 1 add id, pageSize and pageNum. Any null
		// value is skipped.
		if (resultId != null)
			putParam("id", toParamValue(resultId));
		if (pageSize != null)
			putParam("pageSize", toParamValue(pageSize));
		if (pageNum != null)
			putParam("pageNum", toParamValue(pageNum));
		return PARAMS;
	}

}
