/*
 * Binds a PasswordSaveRequest and its success and error listeners to ApiRequest, with the success
 * result typed as BareResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BareResponse;

public class PasswordSaveTask extends ApiRequest<BareResponse> {
    public PasswordSaveTask(PasswordSaveRequest request, Response.Listener<BareResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
