/*
 * Gson response body whose single postList field holds Post objects, returned unchanged by the
 * getter.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Post;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostSummaryData extends BaseModel
{

	@SerializedName("postList")
	private List<Post> postList;

	public List<Post> getPostList()
	{
		return postList;
	}

}
