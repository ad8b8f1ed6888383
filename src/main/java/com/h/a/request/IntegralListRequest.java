/*
 * Pairs an IntegralListApi with Volley listeners: one receives an IntegralRecordResult and the
 * other receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralRecordResult;

/*********************************************************
 *       invoke com.h.a.request.IntegralListRequest
 *               /v1/integral/list
 *********************************************************
*/
public class IntegralListRequest extends ApiRequest<IntegralRecordResult> {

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
    public IntegralListRequest(IntegralListApi params,
            Listener<IntegralRecordResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the path, the paging
        // parameters and the result class, which must stay IntegralRecordResult.
        super(params, listener, errorListener);
    }

}
