/*
 * Pages through the posts of one user. userId and the paging values are POSTed to the list-by-user
 * endpoint, and the reply is parsed as PostCustomerData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PostCustomerData;
import java.util.Map;

public class PostPageByUserIdRequest extends ApiParams {

	private Integer	pageSize;
	private Integer	pageNum;
	/**
	 * A boxed Long, so null can stand for "no user filter"; getParams then omits the userId key.
	 */
	private Long	userId;

	public PostPageByUserIdRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setPageSize( Integer pageSize ) {
		this.pageSize = pageSize;
	}

	public void setUserId( Long userId ) {
		this.userId = userId;
	}

	public void setPageNum( Integer pageNum ) {
		this.pageNum = pageNum;
	}

	@Override
	public Class<PostCustomerData> getResponseClass() {
		return PostCustomerData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/page_post_listByUserId";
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
	 * A key is added for each non-null field independently. For example, pageSize 20, pageNum 1
	 * and userId 42 yield three entries, each value formatted by toParamString.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( this.pageSize != null )
			addParam( "pageSize", toParamString( this.pageSize ) );
		if ( this.pageNum != null )
			addParam( "pageNum", toParamString( this.pageNum ) );
		if ( this.userId != null )
			addParam( "userId", toParamString( this.userId ) );
		return params;
	}
}
