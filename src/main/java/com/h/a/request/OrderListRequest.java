/*
 * Pairs an OrderListApi with Volley listeners: one receives an OrderListResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderListResult;

/*********************************************************
 *       invoke com.h.a.request.OrderListRequest
 *               /v1/integral/orderList
 *********************************************************
*/
public class OrderListRequest extends ApiRequest<OrderListResult> {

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
    public OrderListRequest(OrderListApi params,
            Listener<OrderListResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the range and paging
        // parameters and the OrderListResult class.
        super(params, listener, errorListener);
    }

}
