package com.teldabex.app.libbusiness.common.net.api.shop.base;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;

/**
 * The call the shop APIs share: the stock trend of a product (id, name and price).
 */
public interface BaseApi {

    Request loadStockTrend(Long productId, Callback3<Long, String, Float> cb);
}
