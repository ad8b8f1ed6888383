/*
 * Wraps a single PostEvaluate parsed from the evalBO key, which getEvalBO returns unchanged.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PostEvaluate;
import com.google.gson.annotations.SerializedName;

public class EvalWrapData extends BaseModel
{

	@SerializedName("evalBO")
	private PostEvaluate evalBO;

	public PostEvaluate getEvalBO()
	{
		return evalBO;
	}

}
