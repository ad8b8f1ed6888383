/*
 * Has the same fields and getParams logic as the general feed request. It targets the logged-in
 * post list endpoint, and its reply type is PostRecordData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PostRecordData;
import java.util.Map;

public class PostPageLoginListRequest extends ApiParams {

	private Integer pageSize;
	private Integer	pageNum;
	private Integer postType;

	public PostPageLoginListRequest( String restPath ) {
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
	public Class<PostRecordData> getResponseClass() {
		return PostRecordData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/page_postlist_login";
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
	 * The null checks read the bare field names and the values are read through this, but both
	 * refer to the same fields. A null pageSize, pageNum or postType simply leaves that key out.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( pageSize != null )
			addParam( "pageSize", toParamString( this.pageSize ) );
		if ( pageNum != null )
			addParam( "pageNum", toParamString( this.pageNum ) );
		if ( postType != null )
			addParam( "postType", toParamString( this.postType ) );
		return params;
	}
}
