/*
 * Fetches details for one repId by POST to the rep-details path, mapping the answer to
 * ReportWrapData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReportWrapData;
import java.util.Map;

public class ReportRepDetailsParams extends ApiParams {

	/**
	 * 
	 * @param repId
	 *            评论Id
	 */
	private Long repId;

	public ReportRepDetailsParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	 * 
	 * @param repId
	 *            评论Id
	 */
	public void setRepId(Long repId) {
		this.repId = repId;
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
		return "/v1/report/rep/details";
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
	public Class<ReportWrapData> getResponseClass() {
		// Must match the ReportWrapData type argument of ReportRepDetailsRequest.
		return ReportWrapData.class;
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
		// repId is sent under the key id, the same key the other detail lookups use. A null repId
		// leaves the id key out and returns PARAMS as it stands.
		if (repId != null)
			putParam("id", toParamValue(repId));
		return PARAMS;
	}

}
