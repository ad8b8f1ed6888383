/*
 * Hands a FoodCaloriesListRequest and its Volley callbacks to ApiRequest, typed so success
 * delivers FoodClassListResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.FoodClassListResponse;

public class FoodCaloriesListTask extends ApiRequest<FoodClassListResponse>{

	public FoodCaloriesListTask(FoodCaloriesListRequest request,
			Response.Listener<FoodClassListResponse> listener,
			Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
