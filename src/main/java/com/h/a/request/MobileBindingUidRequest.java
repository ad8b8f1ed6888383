/*
 * Pairs a MobileBindingUidApi with Volley listeners: one receives a BindingCheckResult and the
 * other receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingCheckResult;

/*********************************************************
 *       invoke com.h.a.request.MobileBindingUidRequest
 *               /v1/mobile/is/bind/uid
 *********************************************************
*/
public class MobileBindingUidRequest extends ApiRequest<BindingCheckResult> {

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
    public MobileBindingUidRequest(MobileBindingUidApi params,
            Listener<BindingCheckResult> listener, ErrorListener errorListener) {
        // All behaviour comes from ApiRequest. The Api argument supplies the path and a result
        // class that must match the BindingCheckResult type argument here.
        super(params, listener, errorListener);
    }

}
