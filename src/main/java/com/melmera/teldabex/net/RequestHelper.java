/*
 * Static helpers that send Volley string requests and report the outcome to an Android Handler.
 * request and requestWithBundle differ only in the Bundle attached to each message. On success,
 * executeRequest posts the caller's what code with the response body. On failure, notifyError asks
 * the callback's isSilent, which for these callbacks reissues the same request. A call that keeps
 * failing is therefore tried up to five times before the handler gets a -2 message.
 */
package com.melmera.teldabex.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.utils.CommonUtils;
import com.teldabex.app.libbusiness.common.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {

    public static void request(final Context context, final int method, final Handler handler, final int what, final String url, final Map<String, String> params) {
        executeRequest(context, method, handler, what, null, url, params, null, new DefaultCallback(context) {
            @Override
            public boolean isSilent() {
                // retryCount is read before it is incremented. Failures at counts 0, 1 and 2 retry
                // with this callback. The failure at count 3 retries with a plain DefaultCallback
                // whose isSilent is false, so the next failure reaches the handler.
                executeRequest(context, method, handler, what, null, url, params, null, retryCount++ >= 3 ? new DefaultCallback(context) : this);
                return true;
            }
        });
    }

    public static void requestWithBundle(final Context context, final Bundle bundle, final int method, final Handler handler, final int what, final String url, final Map<String, String> params) {
        executeRequest(context, method, handler, what, bundle, url, params, null, new DefaultCallback(context) {
            @Override
            public boolean isSilent() {
                executeRequest(context, method, handler, what, bundle, url, params, null, retryCount++ >= 3 ? new DefaultCallback(context) : this);
                return true;
            }
        });
    }

    /**
     * isSilent is asked only on error, and true means the handler gets no error message.
     */
    private interface ResponseCallback {
        void onStart();

        boolean isSilent();

        void onError(VolleyError error);

        void onFinish();
    }

    public static class DefaultCallback implements ResponseCallback {

        /**
         * Package-visible counter that only the retrying subclasses above use; it starts at 0.
         */
        int retryCount;
        private Context context;

        public DefaultCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onStart() {

        }

        @Override
        public boolean isSilent() {
            return false;
        }

        @Override
        public void onError(VolleyError error) {
            // Shown on every failed attempt, including silent retries, because notifyError calls
            // onError in both branches.
            CommonUtils.showToast(context, "网络连接不畅.");
        }

        @Override
        public void onFinish() {

        }
    }

    private static void executeRequest(final Context context, final int method, final Handler handler, final int what, final Bundle bundle, final String url, final Map<String, String> params, final Map<String, String> headers, final ResponseCallback callback) {
        // method 0 is GET: the parameters go into the URL
        final String requestUrl = method == 0 ? UrlBuilder.appendQuery(url, params) : url;
        // onStart runs before the request is queued; onFinish runs only on success and never after
        // an error.
        callback.onStart();
        StringRequest request = new StringRequest(method, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                deliverMessage(s, handler, what, bundle);
                callback.onFinish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                notifyError(volleyError, callback, handler, bundle);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> realHeaders = headers == null ? new HashMap<String, String>() : headers;
                // Volley asks for headers when the request is sent, so the token is the one
                // current at that moment. When headers is null, a new map is built on each call.
                realHeaders.put("Authorization", "bearer " + MyApplication.getInstance().getToken());
                return realHeaders;
            }

            @Override
            protected Map<String, String> getParams() {
                // For POST and PUT, Volley encodes these into the body; GET ignores them, which is
                // why they go into the URL query above.
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private static void notifyError(VolleyError volleyError, ResponseCallback callback, Handler handler, Bundle bundle) {
        if (callback.isSilent()) {
            callback.onError(volleyError);
        } else {
            // The error message uses what -2 with no object and carries the same bundle a success
            // would.
            Message msg = handler.obtainMessage(-2);
            msg.setData(bundle);
            handler.sendMessage(msg);
            callback.onError(volleyError);
        }
    }

    private static void deliverMessage(String s, Handler handler, int what, Bundle bundle) {
        Message msg = handler.obtainMessage(what, s);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
