package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.VersionControlResponse;

/**
 * Ties VersionControlGetNewRequest to VersionControlResponse, the class its getResponseClass()
 * returns.
 */
public class VersionControlGetNewCall
    extends ApiRequest<VersionControlResponse>
{

    public VersionControlGetNewCall(VersionControlGetNewRequest versionControlGetNewRequest, n.b<VersionControlResponse> listener, n.a errorListener)
    {
        super(versionControlGetNewRequest, listener, errorListener);
    }
}
