package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.FoodClassListResponse;

/**
 * Runs a FoodCaloriesListRequest through ApiRequest, typed to FoodClassListResponse replies.
 */
public class FoodCaloriesListTask extends ApiRequest<FoodClassListResponse>{

	public FoodCaloriesListTask(FoodCaloriesListRequest request,
			n.b<FoodClassListResponse> listener,
			n.a errorListener) {
		super(request, listener, errorListener);
	}

}
