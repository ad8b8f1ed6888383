/*
 * Pairs an IntegralCriteriaApi with Volley listeners: one receives an IntegralListResult and the
 * other receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralListResult;

/*********************************************************
 *       invoke com.h.a.request.IntegralCriteriaRequest
 *               /v1/integral/listByCriteria
 *********************************************************
*/
public class IntegralCriteriaRequest extends ApiRequest<IntegralListResult> {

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
    public IntegralCriteriaRequest(IntegralCriteriaApi params,
            Listener<IntegralListResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the filter and paging
        // parameters and a result class that must match IntegralListResult.
        super(params, listener, errorListener);
    }

}
