/*
 * Binds a SysHelpRequest's parameters to a Volley request typed for DocumentResponse. The success
 * and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.DocumentResponse;

public class SysHelpCall
    extends ApiRequest<DocumentResponse>
{

    public SysHelpCall(SysHelpRequest sysHelpRequest, Response.Listener<DocumentResponse> listener, Response.ErrorListener errorListener)
    {
        super(sysHelpRequest, listener, errorListener);
    }
}
