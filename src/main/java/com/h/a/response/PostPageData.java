/*
 * Exposes the postList array as a list of Post exactly as Gson parsed it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Post;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPageData extends BaseModel
{

	@SerializedName("postList")
	private List<Post> postList;

	public List<Post> getPostList()
	{
		return postList;
	}

}
