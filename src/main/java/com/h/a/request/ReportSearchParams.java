/*
 * Searches report item groups by name with a POST to the report-search path, expecting a
 * ResultItemListData body.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ResultItemListData;
import java.util.Map;

public class ReportSearchParams extends ApiParams {

	/**
	* 
	* @param name
	*            检测项目组名字
	*/
	private String name;

	public ReportSearchParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param name
	*            检测项目组名字
	*/
	public void setName(String name) {
		this.name = name;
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
		return "/v1/report/search";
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
	public Class<ResultItemListData> getResponseClass() {
		// ReportSearchRequest is typed on ResultItemListData, so this return value and that type
		// argument change together.
		return ResultItemListData.class;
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
		// The name is sent under the key name only when non-null. An unset name adds no search
		// term, and the inherited map is returned as it stands.
		if (name != null)
			putParam("name", toParamValue(name));
		return PARAMS;
	}

}
