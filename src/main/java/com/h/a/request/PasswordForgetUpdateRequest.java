/*
 * Pairs a PasswordForgetUpdateApi with Volley listeners: one receives an EmptyAckResult and the
 * other receives failures.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyAckResult;

/*********************************************************
 *       invoke com.h.a.request.PasswordForgetUpdateRequest
 *               /v1/password_forget_to_source/update
 *********************************************************
*/
public class PasswordForgetUpdateRequest extends ApiRequest<EmptyAckResult> {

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
    public PasswordForgetUpdateRequest(PasswordForgetUpdateApi params,
            Listener<EmptyAckResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest. The Api argument supplies the mobile, password,
        // verifyCode and source parameters and a result class matching EmptyAckResult.
        super(params, listener, errorListener);
    }

}
