/*
 * Sends a POST to the result-details update path for one reply id, with the reply mapped to
 * EmptyStatusData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EmptyStatusData;
import java.util.Map;

public class ResultDetailsUpdateParams extends ApiParams {

	/**
	* 
	* @param replyId
	*            评价ID
	*/
	private Long replyId;

	public ResultDetailsUpdateParams(String serviceHost) {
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
		return "/v1/report/result_details/update";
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
	public Class<EmptyStatusData> getResponseClass() {
		// Must match the EmptyStatusData type argument of ResultDetailsUpdateRequest.
		return EmptyStatusData.class;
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
		// Unlike the detail lookups, replyId keeps its own name as the key. A null replyId adds
		// nothing, and the inherited PARAMS map is returned as it stands.
		if (replyId != null)
			putParam("replyId", toParamValue(replyId));
		return PARAMS;
	}

}
