/*
 * Pairs a StoreListApi with Volley listeners: one receives a GoodsListResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsListResult;

/*********************************************************
 *       invoke com.h.a.request.StoreListRequest
 *               /v1/merch/store/list
 *********************************************************
*/
public class StoreListRequest extends ApiRequest<GoodsListResult> {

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
    public StoreListRequest(StoreListApi params,
            Listener<GoodsListResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the category, store, sort
        // and paging parameters and the GoodsListResult class.
        super(params, listener, errorListener);
    }

}
