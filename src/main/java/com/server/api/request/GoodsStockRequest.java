/*
 * Builds the parameters of the goods stock call: a goods id, a count and a upc string.
 * GoodsStockTask sends them and delivers a ShopCartSizeData reply. getParams adds each non-null
 * field to the inherited params map under its own name.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ShopCartSizeData;

import java.util.Map;

/**
 * Parameters of /v1/goods/stock; the reply is ShopCartSizeData.
 */
public class GoodsStockRequest extends ApiParams {

    private Long goodsId;
    /**
     * count is set through setCount(int), so after that call it is always sent, including a count
     * of zero.
     */
    private Integer count;
    private String upc;

    public GoodsStockRequest(String token) {
        super(token);
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    @Override
    public String getPath() {
        return "/v1/goods/stock";
    }

    @Override
    public Class<ShopCartSizeData> getResponseClass() {
        return ShopCartSizeData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Each field is checked on its own, so a request may carry any subset of the goods id,
        // count and upc.
        if (goodsId != null) {
            putParam("goodsId", toParamValue(goodsId));
        }
        if (count != null) {
            putParam("count", toParamValue(count));
        }
        if (upc != null) {
            putParam("upc", toParamValue(upc));
        }
        return params;
    }
}
