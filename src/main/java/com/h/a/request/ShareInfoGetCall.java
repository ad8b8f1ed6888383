/*
 * Binds a ShareInfoGetRequest's parameters to a Volley request typed for ShareInfoResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ShareInfoResponse;

public class ShareInfoGetCall
    extends ApiRequest<ShareInfoResponse>
{

    public ShareInfoGetCall(ShareInfoGetRequest shareInfoGetRequest, Response.Listener<ShareInfoResponse> listener, Response.ErrorListener errorListener)
    {
        super(shareInfoGetRequest, listener, errorListener);
    }
}
