package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.KeyWordResult;

/**
 * Sends a LoadMerchantListByNameApi and hands the KeyWordResult reply to the listener.
 */
public class LoadMerchantListByNameRequest extends ApiRequest<KeyWordResult> {

    public LoadMerchantListByNameRequest(LoadMerchantListByNameApi params, Response.Listener<KeyWordResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
