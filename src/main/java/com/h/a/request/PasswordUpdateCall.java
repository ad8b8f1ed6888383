/*
 * Binds a PasswordUpdateRequest's parameters to a Volley request typed for ListEmptyResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ListEmptyResponse;

public class PasswordUpdateCall
    extends ApiRequest<ListEmptyResponse>
{

    public PasswordUpdateCall(PasswordUpdateRequest passwordUpdateRequest, Response.Listener<ListEmptyResponse> listener, Response.ErrorListener errorListener)
    {
        super(passwordUpdateRequest, listener, errorListener);
    }
}
