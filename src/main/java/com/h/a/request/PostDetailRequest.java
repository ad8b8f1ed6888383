/*
 * Fetches a single post by id with a POST and parses the reply as PostData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PostData;
import java.util.Map;

public class PostDetailRequest extends ApiParams {

	private Long postId;
	
	public PostDetailRequest( String restPath ) {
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
	public Class<PostData> getResponseClass() {
		return PostData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/post_detail";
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
		// The key is written with a capital I, unlike the lowercase id in the cancel-praise
		// request. Keys go out exactly as written, so changing the case changes the form that is
		// sent.
		if ( postId != null )
			addParam( "Id", toParamString( postId ) );		// The parameter name is Id
		return params;
	}
}
