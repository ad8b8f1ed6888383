/*
 * Pairs an OpenIdBindingCheckApi with Volley listeners: one receives a MobileBindingResult and the
 * other receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.MobileBindingResult;

/*********************************************************
 *       invoke com.h.a.request.OpenIdBindingCheckRequest
 *               /v1/openId_binding/check
 *********************************************************
*/
public class OpenIdBindingCheckRequest extends ApiRequest<MobileBindingResult> {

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
    public OpenIdBindingCheckRequest(OpenIdBindingCheckApi params,
            Listener<MobileBindingResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the openId, type and unionId
        // parameters and a result class matching MobileBindingResult.
        super(params, listener, errorListener);
    }

}
