/*
 * Builds a paged goods-list POST for one hot-sale activity, sending actHotSaleId, pageSize and
 * pageNum and expecting a GoodsListData body. Callers set the three values before the request
 * reads getParams. Any value left null is left out of the map.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.GoodsListData;
import java.util.Map;

public class GoodsInfoListParams extends ApiParams {

	/**
	* 
	* @param actHotSaleId
	*            热销活动Id
	*/
	private Long actHotSaleId;

	/**
	* 
	* @param pageNum
	*            请求当前页数
	*/
	private Integer pageNum;

	public GoodsInfoListParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param pageSize
	*            每页数据条数
	*/
	private Integer pageSize;

	/**
	 * pageSize is declared below the constructor but is handled like the other fields. getParams
	 * adds it between actHotSaleId and pageNum.
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	* 
	* @param actHotSaleId
	*            热销活动Id
	*/
	public void setActHotSaleId(Long actHotSaleId) {
		this.actHotSaleId = actHotSaleId;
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
		return "/v1/salePromotion/activityAd/goodsInfoList";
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
	public Class<GoodsListData> getResponseClass() {
		return GoodsListData.class;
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
		// actHotSaleId is a Long and the paging values are Integers, and all three go through
		// toParamValue. For example, pageNum 2 with pageSize 20 and no activity id adds the keys
		// pageSize and pageNum but no actHotSaleId.
		if (actHotSaleId != null)
			putParam("actHotSaleId", toParamValue(actHotSaleId));
		if (pageSize != null)
			putParam("pageSize", toParamValue(pageSize));
		if (pageNum != null)
			putParam("pageNum", toParamValue(pageNum));
		return PARAMS;
	}

}
