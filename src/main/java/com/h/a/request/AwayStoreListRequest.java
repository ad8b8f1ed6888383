/*
 * Pairs an AwayStoreListApi with Volley listeners: one receives an AwayStoreResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.AwayStoreResult;

/*********************************************************
 *       invoke com.h.a.request.AwayStoreListRequest
 *               /v1/personal/away_store/list
 *********************************************************
*/
public class AwayStoreListRequest extends ApiRequest<AwayStoreResult> {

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
    public AwayStoreListRequest(AwayStoreListApi params,
            Listener<AwayStoreResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument carries the location, area and
        // paging parameters plus the result class, which must stay AwayStoreResult.
        super(params, listener, errorListener);
    }

}
