/*
 * Here the selfEvaluate key holds an array, which Gson turns into a list of SelfEvaluation, null
 * if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.SelfEvaluation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfEvaluateData extends BaseModel
{

	@SerializedName("selfEvaluate")
	private List<SelfEvaluation> selfEvaluate;

	public List<SelfEvaluation> getSelfEvaluate()
	{
		return selfEvaluate;
	}
	
	
}
