package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ShareInfoResponse;

/**
 * Ties ShareInfoGetRequest to ShareInfoResponse, matching what its getResponseClass() returns.
 */
public class ShareInfoGetCall
    extends ApiRequest<ShareInfoResponse>
{

    public ShareInfoGetCall(ShareInfoGetRequest shareInfoGetRequest, n.b<ShareInfoResponse> listener, n.a errorListener)
    {
        super(shareInfoGetRequest, listener, errorListener);
    }
}
