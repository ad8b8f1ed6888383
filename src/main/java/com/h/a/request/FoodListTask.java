package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.FoodClassListPageResponse;

/**
 * Runs a FoodListRequest through ApiRequest, typed to FoodClassListPageResponse replies.
 */
public class FoodListTask extends ApiRequest<FoodClassListPageResponse>{

	public FoodListTask(FoodListRequest request,
			n.b<FoodClassListPageResponse> listener,
			n.a errorListener) {
		super(request, listener, errorListener);
	}

}
