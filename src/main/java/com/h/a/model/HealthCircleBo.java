/*
 * Wraps one HealthCircleBo response from JSON: a list of Post entries, evaluate and praise lists
 * of PostEvaluate, a single post and UserProfile, a total count, and the integer fields islogin
 * and result.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthCircleBo {

	@SerializedName("postList")
	private List<Post> postList;

	@SerializedName("evaluateList")
	private List<PostEvaluate> evaluateList;

	@SerializedName("totalCount")
	private Long totalCount;

	@SerializedName("post")
	private Post post;

	@SerializedName("userCustomer")
	private UserProfile userCustomer;

	@SerializedName("praiseList")
	private List<PostEvaluate> praiseList;

	@SerializedName("islogin")
	private Integer islogin;

	@SerializedName("result")
	private Integer result;

	@SerializedName("content")
	private String content;

	/**
	 * Returns the list Gson built, not a copy, so changes made by the caller alter this object; it
	 * is null if postList was absent.
	 */
	public List<Post> getPostList() {
		return postList;
	}

	@Override
	public String toString() {
		return "HealthCircleBo [postList=" + postList + ",evaluateList="
				+ evaluateList + ",totalCount=" + totalCount + ",post=" + post
				+ ",userCustomer=" + userCustomer + ",praiseList="
				+ praiseList + ",islogin=" + islogin + ",result=" + result
				+ ",content=" + content + "]";
	}
}
