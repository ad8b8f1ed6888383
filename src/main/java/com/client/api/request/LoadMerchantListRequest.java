package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SearchStoreResult;

/**
 * Sends a LoadMerchantListApi and hands the SearchStoreResult reply to the listener.
 */
public class LoadMerchantListRequest extends ApiRequest<SearchStoreResult> {

    public LoadMerchantListRequest(LoadMerchantListApi params, Response.Listener<SearchStoreResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
