/*
 * Describes the cart count call, which carries no fields of its own. getParams returns the
 * inherited params map unchanged, so only what ApiParams holds is sent. CartCountTask delivers the
 * ShopCartCountData reply.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ShopCartCountData;

import java.util.Map;

/**
 * Parameters of /v1/cart/count; the reply is ShopCartCountData.
 */
public class CartCountRequest extends ApiParams {

    public CartCountRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/cart/count";
    }

    @Override
    public Class<ShopCartCountData> getResponseClass() {
        return ShopCartCountData.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
