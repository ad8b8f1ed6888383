/*
 * Holds one Post parsed from the post key, null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Post;
import com.google.gson.annotations.SerializedName;

public class PostData extends BaseModel
{

	@SerializedName("post")
	private Post post;

	public Post getPost()
	{
		return post;
	}
	
	
}
