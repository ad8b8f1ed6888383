/*
 * Wraps the boxed Integer praiseNum, which callers must null-check before unboxing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class PraiseCountWrapData extends BaseModel
{

	@SerializedName("praiseNum")
	private Integer praiseNum;

	public Integer getPraiseNum()
	{
		return praiseNum;
	}
	
	
}
