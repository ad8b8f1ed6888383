/*
 * Wraps a MessageDetailRequest in ApiRequest, so the message detail arrives at the listener as a
 * MessageResponse and failures arrive at errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.MessageResponse;

public class MessageDetailTask extends ApiRequest<MessageResponse> {
    public MessageDetailTask(MessageDetailRequest request,
                             Listener<MessageResponse> listener,
                             ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
