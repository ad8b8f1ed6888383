package com.http.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SpecContentResponse;

/**
 * Sends a SpecContentRequest and hands the SpecContentResponse reply to the listener.
 */
public class SpecContentTask extends ApiRequest<SpecContentResponse> {

    public SpecContentTask(SpecContentRequest params, Response.Listener<SpecContentResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
