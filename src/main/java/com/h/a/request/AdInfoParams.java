/*
 * Describes the POST to the ad-info path for one activity code, with the reply mapped to
 * HotSaleData. A caller builds it with a service host and sets the code. The request layer then
 * reads the path, method, headers, constants and params from the overrides below.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.HotSaleData;
import java.util.Map;

public class AdInfoParams extends ApiParams {

	/**
	* 
	* @param actCode
	*            活动代码
	*/
	private String actCode;

	public AdInfoParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param actCode
	*            活动代码
	*/
	public void setActCode(String actCode) {
		this.actCode = actCode;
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
		return "/v1/salePromotion/ad/info";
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
	public Class<HotSaleData> getResponseClass() {
		// The class returned here must match the HotSaleData type argument of AdInfoRequest, which
		// is built from these params.
		return HotSaleData.class;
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
		// Only a non-null actCode is added, under the key actCode. If it was never set, the
		// inherited PARAMS map is returned without it.
		if (actCode != null)
			putParam("actCode", toParamValue(actCode));
		return PARAMS;
	}

}
