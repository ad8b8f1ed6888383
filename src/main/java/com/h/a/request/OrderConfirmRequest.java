/*
 * Pairs an OrderConfirmApi with Volley listeners: one receives a NullResult and the other receives
 * failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.NullResult;

/*********************************************************
 *       invoke com.h.a.request.OrderConfirmRequest
 *               /v1/integral/order/cofirm
 *********************************************************
*/
public class OrderConfirmRequest extends ApiRequest<NullResult> {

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
    public OrderConfirmRequest(OrderConfirmApi params,
            Listener<NullResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the id parameter and the
        // NullResult class, which must match the type here.
        super(params, listener, errorListener);
    }

}
