package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EvalWrapData;
import java.util.Map;

/**
 * Parameters for replying to a post. All four values are optional and are sent only when non-null.
 */
public class ReplyParams extends ApiParams {

	/**
	* 
	* @param postId
	*            帖子ID
	*/
	private Long postId;

	/**
	* 
	* @param content
	*            评论内容
	*/
	private String content;

	/**
	* 
	* @param toUserId
	*            被评论的发帖人ID
	*/
	private Long toUserId;

	/**
	* 
	* @param pid
	*            父评论ID
	*/
	private Long pid;

	public ReplyParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param postId
	*            帖子ID
	*/
	public void setPostId(Long postId) {
		this.postId = postId;
	}

	/**
	* 
	* @param content
	*            评论内容
	*/
	public void setContent(String content) {
		this.content = content;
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
	* @param toUserId
	*            被评论的发帖人ID
	*/
	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/post/post_reply";
	}

	/**
	* 
	* @param pid
	*            父评论ID
	*/
	public void setPid(Long pid) {
		this.pid = pid;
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
	public Class<EvalWrapData> getResponseClass() {
		// The response is parsed as EvalWrapData, which is the type argument of ReplyRequest.
		return EvalWrapData.class;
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
		// Each key equals its field name. A null field is skipped instead of being sent empty.
		if (postId != null)
			putParam("postId", toParamValue(postId));
		if (content != null)
			putParam("content", toParamValue(content));
		if (toUserId != null)
			putParam("toUserId", toParamValue(toUserId));
		// When pid is null, the reply is sent with no pid key at all.
		if (pid != null)
			putParam("pid", toParamValue(pid));
		return PARAMS;
	}

}
