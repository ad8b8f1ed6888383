/*
 * Builds a POST for one page of a store's albums, sending the store id, page size and page number
 * when they are set, and reads the reply as StoreAlbumResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.StoreAlbumResult;

/**
 * 店铺专辑列表
 */
public class StoreAlbumListRequest extends ApiParams {
	
	/**
	 * 店铺ID
	 */
	private Long storeId;
	
	private Integer pageSize;
	
	private Integer pageNum;

	public StoreAlbumListRequest(String url) {
		super(url);
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	@Override
	public String getPath() {
		// The path uses the segment store_albun exactly as written, and spelling it any other way
		// would request a different URL.
		return "/v1/group/store_albun/list";
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Class<StoreAlbumResult> getResultClass() {
		return StoreAlbumResult.class;
	}

	@Override
	public Map<String, String> getHeaders() {
		return this.headers;
	}
	@Override
	public Map<String, String> getBodyParams() {
		// Keys match the field names. pageSize and pageNum are sent unvalidated, and no default is
		// applied here when they are null; they are simply omitted.
		if(this.storeId != null) putBodyParam("storeId", this.toParamString(this.storeId));
		if(this.pageSize != null) putBodyParam("pageSize", this.toParamString(this.pageSize));
		if(this.pageNum != null) putBodyParam("pageNum", this.toParamString(this.pageNum));
		return this.bodyParams;
	}
	
	@Override
	public Map<String, String> getUrlParams() {
		return this.urlParams;
	}

}
