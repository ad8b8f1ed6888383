package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ListHolderData;

/**
 * Sends a RegionListRequest and hands the ListHolderData reply to the listener.
 */
public class RegionListTask extends ApiRequest<ListHolderData> {

    public RegionListTask(RegionListRequest params, Response.Listener<ListHolderData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
