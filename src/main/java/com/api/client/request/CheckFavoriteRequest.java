package com.api.client.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingStatusResult;

/**
 * Sends a CheckFavoriteParams and hands the BindingStatusResult reply to the listener.
 */
public class CheckFavoriteRequest extends ApiRequest<BindingStatusResult> {

    public CheckFavoriteRequest(CheckFavoriteParams params, Response.Listener<BindingStatusResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
