package com.app.api.base;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.apisdk.client.core.ClientInfo;
import com.mall.api.base.TypedRequest;

import java.util.Map;

/**
 * Sends one ApiParams call: its method to the API base plus its path, its fields as a form body,
 * the bearer token and the user agent as headers, and hands the reply, read into the params'
 * response class, to the listener.
 */
public class ApiRequest<T> extends TypedRequest<T> {

    @SuppressWarnings("unchecked")
    public ApiRequest(ApiParams params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(params.getMethod(), params.getUrl(), (Class<T>) params.getResponseType(), listener, errorListener);
        if (!TextUtils.isEmpty(params.getToken())) {
            addHeader("Authorization", "bearer " + params.getToken());
        }
        Map<String, String> headers = params.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                addHeader(header.getKey(), header.getValue());
            }
        }
        addHeader("User-Agent", ClientInfo.getInstance().getUserAgent());
        for (Map.Entry<String, String> field : params.collectFormParams().entrySet()) {
            addParam(field.getKey(), field.getValue());
        }
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 2.0f));
    }
}
