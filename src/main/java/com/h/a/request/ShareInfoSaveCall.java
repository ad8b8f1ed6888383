/*
 * Binds a ShareInfoSaveRequest's parameters to a Volley request typed for SaveResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SaveResponse;

public class ShareInfoSaveCall
    extends ApiRequest<SaveResponse>
{

    public ShareInfoSaveCall(ShareInfoSaveRequest shareInfoSaveRequest, Response.Listener<SaveResponse> listener, Response.ErrorListener errorListener)
    {
        super(shareInfoSaveRequest, listener, errorListener);
    }
}
