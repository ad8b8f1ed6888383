/*
 * Binds a VersionControlGetNewRequest's parameters to a Volley request typed for
 * VersionControlResponse. The success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.VersionControlResponse;

public class VersionControlGetNewCall
    extends ApiRequest<VersionControlResponse>
{

    public VersionControlGetNewCall(VersionControlGetNewRequest versionControlGetNewRequest, Response.Listener<VersionControlResponse> listener, Response.ErrorListener errorListener)
    {
        super(versionControlGetNewRequest, listener, errorListener);
    }
}
