/*
 * POSTs one post id to the post delete endpoint. The reply is parsed as EmptyReplyData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EmptyReplyData;
import java.util.Map;

public class PostDeleteRequest extends ApiParams {

	private Long postId;
	
	public PostDeleteRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setPostId( Long postId ) {
		this.postId = postId;
	}

	@Override
	public Class<EmptyReplyData> getResponseClass() {
		return EmptyReplyData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/post_delete";
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getCommonParams() {
		return commonParams;
	}

	@Override
	public Map<String, String> getParams() {
		// The key here is postId, matching the field name. The detail and cancel-praise requests
		// send the same kind of id as Id and id respectively. A null postId sends no key.
		if ( postId != null )
			addParam( "postId", toParamString( postId ) );	
		return params;
	}
}
