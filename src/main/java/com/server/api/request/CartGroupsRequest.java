/*
 * Describes the cart groups call, which has no fields of its own. getParams returns the inherited
 * params map unchanged. CartGroupsTask sends the call and hands the CartsData reply to its
 * listener.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.CartsData;

import java.util.Map;

/**
 * Parameters of /v1/cart/groups; the reply is CartsData.
 */
public class CartGroupsRequest extends ApiParams {

    public CartGroupsRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/cart/groups";
    }

    @Override
    public Class<CartsData> getResponseClass() {
        return CartsData.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
