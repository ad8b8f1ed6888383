/*
 * Posts comment text for a post to the evaluate endpoint and parses the reply as EvalData. Callers
 * set postId and content before the base request reads getParams.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EvalData;
import java.util.Map;

public class PostEvaluateRequest extends ApiParams {

	private Long 	postId;
	private String 	content;
	private Long 	toUserId;
	private Long 	pid;

	public PostEvaluateRequest( String restPath ) {
		super( restPath );
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	public void setPostId( Long postId ) {
		this.postId = postId;
	}

	public void setContent( String content ) {
		this.content = content;
	}

	@Override
	public Class<EvalData> getResponseClass() {
		return EvalData.class;
	}

	@Override
	public String getApiPath() {
		return "/v1/post/post_evaluete";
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
	 * Each of the four fields is sent only when non-null, in the order postId, content, toUserId,
	 * pid. An empty content string is not null, so it is still added.
	 */
	@Override
	public Map<String, String> getParams() {
		if ( postId != null )
			addParam( "postId", toParamString( postId ) );
		if ( content != null )
			addParam( "content", toParamString( content ) );
		if ( toUserId != null )
			addParam( "toUserId", toParamString( toUserId ) );
		if ( pid != null )
			addParam( "pid", toParamString( pid ) );
		return params;
	}
}
