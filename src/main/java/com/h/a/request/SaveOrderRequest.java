/*
 * Pairs a SaveOrderApi with Volley listeners: one receives an OrderBoResult and the other receives
 * failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderBoResult;

/*********************************************************
 *       invoke com.h.a.request.SaveOrderRequest
 *               /v1/integral/saveOrder
 *********************************************************
*/
public class SaveOrderRequest extends ApiRequest<OrderBoResult> {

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
    public SaveOrderRequest(SaveOrderApi params,
            Listener<OrderBoResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the order parameters and
        // the OrderBoResult class.
        super(params, listener, errorListener);
    }

}
