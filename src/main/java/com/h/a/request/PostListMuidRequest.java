/*
 * Requests one page of post summaries by POST and parses the reply as PostSummaryData. The page
 * size and page number are optional Integer fields.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PostSummaryData;
import java.util.Map;

public class PostListMuidRequest extends ApiParams {

	private Integer	pageSize;
	private Integer	pageNum;

	public PostListMuidRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setPageSize( Integer pageSize ) {
		this.pageSize = pageSize;
	}

	public void setPageNum( Integer pageNum ) {
		this.pageNum = pageNum;
	}

	@Override
	public Class<PostSummaryData> getResponseClass() {
		return PostSummaryData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/post_list_muid";
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getCommonParams() {
		return commonParams;
	}

	/**
	 * Paging values are sent only when set. For example, pageSize 10 and pageNum 2 produce the
	 * keys pageSize and pageNum with those values, while leaving both null sends neither key.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.pageSize != null )
			addParam( "pageSize", toParamString( this.pageSize ) );
		if ( this.pageNum != null )
			addParam( "pageNum", toParamString( this.pageNum ) );
		return params;
	}
}
