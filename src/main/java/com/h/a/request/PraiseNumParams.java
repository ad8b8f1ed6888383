/*
 * Builds the POST to the praise-count update path for one post, answered by PraiseCountWrapData.
 * The post id is the only input, and it must be set before getParams is read.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PraiseCountWrapData;
import java.util.Map;

public class PraiseNumParams extends ApiParams {

	/**
	* 
	* @param postId
	*            点过赞的帖子ID
	*/
	private Long postId;

	public PraiseNumParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param postId
	*            点过赞的帖子ID
	*/
	public void setPostId(Long postId) {
		this.postId = postId;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/post/post_updatePraiseNum";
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
	public Class<PraiseCountWrapData> getResponseClass() {
		// PraiseNumRequest uses the same PraiseCountWrapData type argument, so the two must change
		// together.
		return PraiseCountWrapData.class;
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
		// The field is named postId but is sent under the key id. A post id of 42, for example,
		// becomes an id entry with whatever value toParamValue gives for 42. When the id is unset,
		// no id key is added.
		if (postId != null)
			putParam("id", toParamValue(postId));
		return PARAMS;
	}

}
