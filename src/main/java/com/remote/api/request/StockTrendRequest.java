/*
 * Describes the stock trend call for one product; the reply is parsed as DetailsResult, and
 * StockTrendTask sends it.
 */
package com.remote.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.DetailsResult;

import java.util.Map;

/**
 * Parameters of /v1/stock/trend; the reply is DetailsResult.
 */
public class StockTrendRequest extends ApiParams {

    private Long productId;

    public StockTrendRequest(String token) {
        super(token);
    }

    /**
     * Takes a boxed Long, so passing null clears an earlier id and drops the productId key from
     * the next getParams call.
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    @Override
    public String getPath() {
        return "/v1/stock/trend";
    }

    @Override
    public Class<DetailsResult> getResponseClass() {
        return DetailsResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (productId != null) {
            putParam("productId", toParamValue(productId));
        }
        return params;
    }
}
