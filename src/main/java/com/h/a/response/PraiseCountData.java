/*
 * Holds the praiseNum count as a boxed Integer, null when the key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class PraiseCountData extends BaseModel
{

	@SerializedName("praiseNum")
	private Integer praiseNum;

	public Integer getPraiseNum()
	{
		return praiseNum;
	}
	
	
}
