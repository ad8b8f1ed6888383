package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ShareInfoResponse2;

/**
 * Sends a ShareInfoParams and hands the ShareInfoResponse2 reply to the listener.
 */
public class ShareInfoRequest extends ApiRequest<ShareInfoResponse2> {

    public ShareInfoRequest(ShareInfoParams params, Response.Listener<ShareInfoResponse2> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
