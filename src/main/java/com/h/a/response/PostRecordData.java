/*
 * Wraps the postList key as a list of Post, and a missing key leaves it null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Post;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostRecordData extends BaseModel
{

	@SerializedName("postList")
	private List<Post> postList;

	public List<Post> getPostList()
	{
		return postList;
	}

}
