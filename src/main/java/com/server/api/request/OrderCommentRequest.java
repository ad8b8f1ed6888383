/*
 * Builds the parameters for commenting on an order: an id, a content text and a feedback text.
 * OrderCommentTask sends them and hands the EmptyBodyData reply to its listener. getParams adds
 * every field that is non-null to the inherited params map.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyBodyData;

import java.util.Map;

/**
 * Parameters of /v1/order/comment; the reply is EmptyBodyData.
 */
public class OrderCommentRequest extends ApiParams {

    private Long id;
    private String content;
    private String feedback;

    public OrderCommentRequest(String token) {
        super(token);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    @Override
    public String getPath() {
        return "/v1/order/comment";
    }

    @Override
    public Class<EmptyBodyData> getResponseClass() {
        return EmptyBodyData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        // content and feedback are strings and are passed as given. An empty string is non-null,
        // so it is still sent as a key.
        if (content != null) {
            putParam("content", toParamValue(content));
        }
        if (feedback != null) {
            putParam("feedback", toParamValue(feedback));
        }
        return params;
    }
}
