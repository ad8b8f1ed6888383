/*
 * Pairs a CreateUserRequest parameter object with listeners that receive a BindingMobileResult or
 * an error.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingMobileResult;

public class SimpleApiRequest extends ApiRequest<BindingMobileResult> {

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
    public SimpleApiRequest(CreateUserRequest params,
            Listener<BindingMobileResult> listener, ErrorListener errorListener) {
        // Everything is left to ApiRequest, and the response type is fixed to BindingMobileResult.
        super(params, listener, errorListener);
    }

}
