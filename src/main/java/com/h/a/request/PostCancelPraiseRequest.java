/*
 * POSTs one post id to the cancel-praise endpoint and reads back PraiseCountData.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PraiseCountData;
import java.util.Map;

public class PostCancelPraiseRequest extends ApiParams {

	private Long postId;
	
	public PostCancelPraiseRequest( String restPath ) {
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
	public Class<PraiseCountData> getResponseClass() {
		return PraiseCountData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/post_canclePraise";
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
		// PostDeleteRequest sends its id under the key postId. This endpoint instead takes the
		// bare key id, so the two keys must not be swapped. A null postId adds no parameter.
		if ( postId != null )
			addParam( "id", toParamString( postId ) );		// The parameter name is id
		return params;
	}
}
