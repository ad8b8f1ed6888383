/*
 * Lists entries for one resultClassId by POST to the result-class list path, expecting a
 * ResultGroupData body.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ResultGroupData;
import java.util.Map;

public class ResultClassListParams extends ApiParams {

	/**
	* 
	* @param resultClassId
	*            评测组ID
	*/
	private Long resultClassId;

	public ResultClassListParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param resultClassId
	*            评测组ID
	*/
	public void setResultClassId(Long resultClassId) {
		this.resultClassId = resultClassId;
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
		return "/v1/report/result_class/list";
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
	public Class<ResultGroupData> getResponseClass() {
		// Must match the ResultGroupData type argument of ResultClassListRequest.
		return ResultGroupData.class;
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
		// resultClassId is sent under the key id rather than its own name. When it is null, the
		// map is returned without an id, so the call carries no class to list.
		if (resultClassId != null)
			putParam("id", toParamValue(resultClassId));
		return PARAMS;
	}

}
