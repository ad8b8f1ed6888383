package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsClassResult;

/**
 * Sends a CategoryRequest and hands the GoodsClassResult reply to the listener.
 */
public class CategoryTask extends ApiRequest<GoodsClassResult> {

    public CategoryTask(CategoryRequest params, Response.Listener<GoodsClassResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
