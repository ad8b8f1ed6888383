package com.sdk.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.StoreHolderData;

/**
 * Sends a StoreHolderApi and hands the StoreHolderData reply to the listener.
 */
public class StoreHolderRequest extends ApiRequest<StoreHolderData> {

    public StoreHolderRequest(StoreHolderApi params, Response.Listener<StoreHolderData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
