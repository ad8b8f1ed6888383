/*
 * Pairs a StoreInfoApi with Volley listeners: one receives a StoreInfoResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.StoreInfoResult;

/*********************************************************
 *       invoke com.h.a.request.StoreInfoRequest
 *               /v1/merch/store_common/info
 *********************************************************
*/
public class StoreInfoRequest extends ApiRequest<StoreInfoResult> {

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
    public StoreInfoRequest(StoreInfoApi params,
            Listener<StoreInfoResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the storeId parameter and
        // the StoreInfoResult class.
        super(params, listener, errorListener);
    }

}
