/*
 * Looks up one product by its id; ProductByIdCall reads the reply as PayModeData.
 */
package com.mall.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PayModeData;

import java.util.Map;

/**
 * Parameters of /v1/product/by/id; the reply is PayModeData.
 */
public class ProductByIdRequest extends ApiParams {

    private Long productId;

    public ProductByIdRequest(String token) {
        super(token);
    }

    /**
     * Accepts null, in which case getParams adds no productId key at all.
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    @Override
    public String getPath() {
        return "/v1/product/by/id";
    }

    @Override
    public Class<PayModeData> getResponseClass() {
        return PayModeData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (productId != null) {
            putParam("productId", toParamValue(productId));
        }
        return params;
    }
}
