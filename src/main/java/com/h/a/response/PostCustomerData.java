/*
 * Gson response body pairing a list of Post under postList with a UserProfile under userCustomer.
 * Each is filled independently, so one can be null while the other is set.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Post;
import com.h.a.model.UserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostCustomerData extends BaseModel
{

	@SerializedName("postList")
	private List<Post> postList;

	
	@SerializedName("userCustomer")
	private UserProfile userCustomer;
	
	public List<Post> getPostList()
	{
		return postList;
	}

	public UserProfile getUserCustomer()
	{
		return userCustomer;
	}

}
