/*
 * Describes a POST with no parameters to the label-list path, answered by LabelListWrapData. Only
 * the service host is given; every other part comes from the fixed overrides below.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.LabelListWrapData;
import java.util.Map;

public class LabelListParams extends ApiParams {

	public LabelListParams(String serviceHost) {
		super(serviceHost);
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
		return "/v1/post/push_label_list";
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
	public Class<LabelListWrapData> getResponseClass() {
		// Must stay in step with the LabelListWrapData type argument of LabelListRequest.
		return LabelListWrapData.class;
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
		// Adds no entries of its own and returns the inherited PARAMS map as it stands.
		return PARAMS;
	}

}
