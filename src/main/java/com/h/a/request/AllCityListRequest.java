/*
 * Pairs an AllCityListApi with Volley listeners: one receives an AreaArrayResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.AreaArrayResult;

/*********************************************************
 *       invoke com.h.a.request.AllCityListRequest
 *               /v1/personal/all_city/list
 *********************************************************
*/
public class AllCityListRequest extends ApiRequest<AreaArrayResult> {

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
    public AllCityListRequest(AllCityListApi params,
            Listener<AreaArrayResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the path, parameters and
        // result class, and that class must match the AreaArrayResult type argument here.
        super(params, listener, errorListener);
    }

}
