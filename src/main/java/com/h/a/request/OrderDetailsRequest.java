/*
 * Pairs an OrderDetailsApi with Volley listeners: one receives an ItemDetailsResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ItemDetailsResult;

/*********************************************************
 *       invoke com.h.a.request.OrderDetailsRequest
 *               /v1/integral/order/details
 *********************************************************
*/
public class OrderDetailsRequest extends ApiRequest<ItemDetailsResult> {

    /**
     * 构造方法
     *
     * @param params
     *            请求参数
     * @param listener
     *            正确返回数据监听器
     * @param errorListener
     *            错误监听器
     */
    public OrderDetailsRequest(OrderDetailsApi params,
            Listener<ItemDetailsResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the id parameter and a
        // result class that must stay ItemDetailsResult.
        super(params, listener, errorListener);
    }

}
