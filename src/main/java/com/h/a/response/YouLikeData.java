/*
 * Gson response body mapping the youLike key to a list of GroupGoods, left null when missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupGoods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YouLikeData extends BaseModel
{

	@SerializedName("youLike")
	private List<GroupGoods> youLike;

	public List<GroupGoods> getYouLike()
	{
		return youLike;
	}

}
