package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.HotSearchResult;

/**
 * Sends a LoadCategoryNamesApi and hands the HotSearchResult reply to the listener.
 */
public class LoadCategoryNamesRequest extends ApiRequest<HotSearchResult> {

    public LoadCategoryNamesRequest(LoadCategoryNamesApi params, Response.Listener<HotSearchResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
