/*
 * Looks up one report item group by POST to the report-item path, sending its id and expecting
 * ResultItemData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ResultItemData;
import java.util.Map;

public class ReportItemParams extends ApiParams {

	/**
	* 
	* @param itemId
	*            检测项目组ID
	*/
	private Long itemId;

	public ReportItemParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param itemId
	*            检测项目组ID
	*/
	public void setItemId(Long itemId) {
		this.itemId = itemId;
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
		return "/v1/report/item";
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
	public Class<ResultItemData> getResponseClass() {
		// Kept in step with the ResultItemData type argument of ReportItemRequest.
		return ResultItemData.class;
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
		// itemId is sent under the key id. An itemId of 7, for example, adds id with the value
		// toParamValue gives for 7. An unset itemId adds nothing, and the map is returned without
		// an id.
		if (itemId != null)
			putParam("id", toParamValue(itemId));
		return PARAMS;
	}

}
