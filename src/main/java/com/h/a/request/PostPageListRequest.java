/*
 * Requests a page of the general post feed by POST, optionally narrowed by postType, and parses
 * the reply as PostFeedData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PostFeedData;
import java.util.Map;

public class PostPageListRequest extends ApiParams {

	private Integer pageSize;
	private Integer pageNum;
	/**
	 * This class does not check postType against any range; whatever integer is set is sent as is.
	 */
	private Integer postType;

	public PostPageListRequest( String restPath ) {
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

	public void setPostType( Integer postType ) {
		this.postType = postType;
	}

	@Override
	public Class<PostFeedData> getResponseClass() {
		return PostFeedData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/page_post_list";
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
	 * Each non-null field becomes a key and null fields are skipped. For example, setting only
	 * pageNum 3 sends just pageNum.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.pageSize != null )
			addParam( "pageSize", toParamString( pageSize ) );
		if ( this.pageNum != null )
			addParam( "pageNum", toParamString( this.pageNum ) );
		if ( this.postType != null )
			addParam( "postType", toParamString( this.postType ) );
		return params;
	}
}
