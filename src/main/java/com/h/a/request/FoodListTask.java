/*
 * Passes a FoodListRequest and both Volley listeners to ApiRequest, typed so success delivers
 * FoodClassListPageResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.FoodClassListPageResponse;

public class FoodListTask extends ApiRequest<FoodClassListPageResponse>{

	public FoodListTask(FoodListRequest request,
			Response.Listener<FoodClassListPageResponse> listener,
			Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
