package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.SaveResponse;

/**
 * Ties ShareInfoSaveRequest to SaveResponse, per its getResponseClass().
 */
public class ShareInfoSaveCall
    extends ApiRequest<SaveResponse>
{

    public ShareInfoSaveCall(ShareInfoSaveRequest shareInfoSaveRequest, n.b<SaveResponse> listener, n.a errorListener)
    {
        super(shareInfoSaveRequest, listener, errorListener);
    }
}
