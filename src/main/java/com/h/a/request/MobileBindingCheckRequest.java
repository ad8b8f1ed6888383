/*
 * Pairs a MobileBindingCheckApi with Volley listeners: one receives a UnionIdResult and the other
 * receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.UnionIdResult;

/*********************************************************
 *       invoke com.h.a.request.MobileBindingCheckRequest
 *               /v1/mobile_binding/check
 *********************************************************
*/
public class MobileBindingCheckRequest extends ApiRequest<UnionIdResult> {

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
    public MobileBindingCheckRequest(MobileBindingCheckApi params,
            Listener<UnionIdResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the mobile parameter and a
        // result class that must stay UnionIdResult to match this type.
        super(params, listener, errorListener);
    }

}
