/*
 * Gson response body mapping the postList key to a list of Post, or null when it is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Post;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostFeedData extends BaseModel
{

	@SerializedName("postList")
	private List<Post> postList;

	public List<Post> getPostList()
	{
		return postList;
	}

}
