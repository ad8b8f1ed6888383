/*
 * Pairs a FreePoundageApi with Volley listeners: one receives a FreightResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.FreightResult;

/*********************************************************
 *       invoke com.h.a.request.FreePoundageRequest
 *               /v1/money/free/poundage
 *********************************************************
*/
public class FreePoundageRequest extends ApiRequest<FreightResult> {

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
    public FreePoundageRequest(FreePoundageApi params,
            Listener<FreightResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the path and the result
        // class, which must stay FreightResult to match this type.
        super(params, listener, errorListener);
    }

}
