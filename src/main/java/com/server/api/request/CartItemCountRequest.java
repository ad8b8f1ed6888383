/*
 * Builds the parameters for setting the quantity of one cart item. setId and setCount store the
 * item id and the new count, and getParams adds each of them to the inherited params map only when
 * it is non-null.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyResultData;

import java.util.Map;

/**
 * Parameters of /v1/cart/item/count (sets the quantity of one cart item); the reply is EmptyResultData.
 */
public class CartItemCountRequest extends ApiParams {

    private Long id;
    /**
     * setCount takes an int, so once it has been called this field can never be null again. Zero
     * and negative values are sent unchanged, for example setCount(0) produces
     * count=toParamValue(0).
     */
    private Integer count;

    public CartItemCountRequest(String token) {
        super(token);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getPath() {
        return "/v1/cart/item/count";
    }

    @Override
    public Class<EmptyResultData> getResponseClass() {
        return EmptyResultData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        if (count != null) {
            putParam("count", toParamValue(count));
        }
        return params;
    }
}
