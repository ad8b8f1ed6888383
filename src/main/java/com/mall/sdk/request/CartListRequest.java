/*
 * Asks for the cart contents, optionally narrowed to given cart ids and a status filter; both
 * strings are sent only when set, and CartListCall reads the reply as OrderFreeData.
 */
package com.mall.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderFreeData;

import java.util.Map;

/**
 * Parameters of /v1/cart/list; the reply is OrderFreeData.
 */
public class CartListRequest extends ApiParams {

    /**
     * The cart ids are a single string, so the caller must join several ids before calling
     * setCartIds.
     */
    private String cartIds;
    private String statusFilter;

    public CartListRequest(String token) {
        super(token);
    }

    public void setCartIds(String cartIds) {
        this.cartIds = cartIds;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    @Override
    public String getPath() {
        return "/v1/cart/list";
    }

    @Override
    public Class<OrderFreeData> getResponseClass() {
        return OrderFreeData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (cartIds != null) {
            putParam("cartIds", toParamValue(cartIds));
        }
        if (statusFilter != null) {
            putParam("statusFilter", toParamValue(statusFilter));
        }
        return params;
    }
}
