package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EmptyAckData;
import java.util.Map;

/**
 * Request parameters for saving a post. Every field is optional and is sent only when it is set.
 */
public class PostSaveParams extends ApiParams {

	/**
	* 
	* @param userId
	*            发帖人ID
	*/
	private Long userId;

	/**
	* 
	* @param location
	*            地址
	*/
	private String location;

	/**
	* 
	* @param content
	*            发帖内容
	*/
	private String content;

	/**
	* 
	* @param labelName
	*            标签名称
	*/
	private String labelName;

	/**
	* 
	* @param thumbnail
	*            缩略图
	*/
	private String thumbnail;

	/**
	* 
	* @param labelIds
	*            标签Id
	*/
	private String labelIds;

	public PostSaveParams(String serviceHost) {
		super(serviceHost);
	}

	/**
	* 
	* @param location
	*            地址
	*/
	public void setLocation(String location) {
		this.location = location;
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
	* @param content
	*            发帖内容
	*/
	public void setContent(String content) {
		this.content = content;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getPath()
	 */
	@Override
	public String getPath() {
		return "/v1/post/post_postsave";
	}

	/**
	* 
	* @param labelName
	*            标签名称
	*/
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	* 
	* @param thumbnail
	*            缩略图
	*/
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	* 
	* @param labelIds
	*            标签Id
	*/
	public void setLabelIds(String labelIds) {
		this.labelIds = labelIds;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getMethod()
	 */
	@Override
	public int getMethod() {
		// Returns method code 1, the same as every params class in this package.
		return Request.Method.POST;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.app.api.base.ApiParams#getResponseClass()
	 */
	@Override
	public Class<EmptyAckData> getResponseClass() {
		// The response is parsed as EmptyAckData, which matches the type argument of
		// PostSaveRequest.
		return EmptyAckData.class;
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
		// Null fields are never passed to putParam, so an unset value is left out rather than sent
		// empty. Each key equals its field name.
		if (userId != null)
			putParam("userId", toParamValue(userId));
		if (location != null)
			putParam("location", toParamValue(location));
		if (content != null)
			putParam("content", toParamValue(content));
		if (labelName != null)
			putParam("labelName", toParamValue(labelName));
		if (thumbnail != null)
			putParam("thumbnail", toParamValue(thumbnail));
		// labelIds is passed as a single string value, not as a list.
		if (labelIds != null)
			putParam("labelIds", toParamValue(labelIds));
		return PARAMS;
	}

}
