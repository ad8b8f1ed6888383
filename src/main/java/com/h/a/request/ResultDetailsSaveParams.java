package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EmptyListData;
import java.util.Map;

/**
 * Parameters for saving one score value against a reply and an item. All four values are optional.
 */
public class ResultDetailsSaveParams extends ApiParams {

	/**
	* 
	* @param replyId
	*            评价ID
	*/
	private Long replyId;

	/**
	* 
	* @param itemId
	*            评测项目ID
	*/
	private Long itemId;

	/**
	* 
	* @param value
	*            单项指标评分
	*/
	private Integer value;

	/**
	* 
	* @param detailsId
	*            评测详情ID
	*/
	private Long detailsId;

	public ResultDetailsSaveParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param value
	*            单项指标评分
	*/
	public void setValue(Integer value) {
		this.value = value;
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

	/**
	* 
	* @param itemId
	*            评测项目ID
	*/
	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/report/result_details/save";
	}

	/**
	* 
	* @param detailsId
	*            评测详情ID
	*/
	public void setDetailsId(Long detailsId) {
		this.detailsId = detailsId;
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
	public Class<EmptyListData> getResponseClass() {
		// The response is parsed as EmptyListData, which matches ResultDetailsSaveRequest.
		return EmptyListData.class;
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
		// Keys equal field names. Null fields are skipped rather than sent empty.
		if (replyId != null)
			putParam("replyId", toParamValue(replyId));
		if (itemId != null)
			putParam("itemId", toParamValue(itemId));
		// value is an Integer, so a score of 0 is still sent. Only null leaves it out.
		if (value != null)
			putParam("value", toParamValue(value));
		if (detailsId != null)
			putParam("detailsId", toParamValue(detailsId));
		return PARAMS;
	}

}
