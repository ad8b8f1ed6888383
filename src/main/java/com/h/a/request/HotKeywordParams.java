/*
 * Describes a POST with no parameters to the hot-keyword search path, with the response mapped to
 * HotKeyData. It has no fields or setters, so a caller supplies only the service host.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.HotKeyData;
import java.util.Map;

public class HotKeywordParams extends ApiParams {

	public HotKeywordParams(String serviceHost) {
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
		return "/v1/search/goods_hot/keyword";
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
	public Class<HotKeyData> getResponseClass() {
		// HotKeywordRequest is typed on HotKeyData, so this return value and that type argument
		// must change together.
		return HotKeyData.class;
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
		// No fields are added here, so the inherited PARAMS map is returned as it stands.
		return PARAMS;
	}

}
