/*
 * Wraps a MessageListRequest in ApiRequest, so a page of messages reaches the listener as a
 * MessageListResponse and failures go to errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.MessageListResponse;

public class MessageListTask extends ApiRequest<MessageListResponse> {
    public MessageListTask(MessageListRequest request,
                           Listener<MessageListResponse> listener,
                           ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
