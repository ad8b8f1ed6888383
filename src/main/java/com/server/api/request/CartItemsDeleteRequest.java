/*
 * Builds the parameters for deleting several cart items at once. setIds stores one ready-made
 * string. getParams adds it as the ids value when it is non-null, and CartItemsDeleteTask sends
 * the request.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyMessageData;

import java.util.Map;

/**
 * Parameters of /v1/cart/items/delete; the reply is EmptyMessageData.
 */
public class CartItemsDeleteRequest extends ApiParams {

    private String ids;

    public CartItemsDeleteRequest(String token) {
        super(token);
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public String getPath() {
        return "/v1/cart/items/delete";
    }

    @Override
    public Class<EmptyMessageData> getResponseClass() {
        return EmptyMessageData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The string is passed through as one value. Any joining of several ids must happen before
        // setIds is called.
        if (ids != null) {
            putParam("ids", toParamValue(ids));
        }
        return params;
    }
}
