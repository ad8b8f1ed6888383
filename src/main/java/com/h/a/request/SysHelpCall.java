package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.DocumentResponse;

/**
 * Ties SysHelpRequest to DocumentResponse, per its getResponseClass().
 */
public class SysHelpCall
    extends ApiRequest<DocumentResponse>
{

    public SysHelpCall(SysHelpRequest sysHelpRequest, n.b<DocumentResponse> listener, n.a errorListener)
    {
        super(sysHelpRequest, listener, errorListener);
    }
}
