/*
 * Binds a MoneyPasswordRequest and its success and error listeners to ApiRequest, with the success
 * result typed as LoginNameResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.LoginNameResponse;

public class MoneyPasswordTask extends ApiRequest<LoginNameResponse> {
    public MoneyPasswordTask(MoneyPasswordRequest request, Response.Listener<LoginNameResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
