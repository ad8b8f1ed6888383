/*
 * Fetches one message by its Long id with a POST to the message detail endpoint under /v1/user,
 * and reads the reply as a MessageResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.MessageResponse;

import java.util.Map;

/**
 * 查询消息详情
 */
public class MessageDetailRequest extends ApiParams {
    /**
     * 消息ID
     */
    private Long id;

    public MessageDetailRequest(String apiToken) {
        super(apiToken);
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Class<MessageResponse> getResponseClass() {
        return MessageResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/user/message/detail";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The id is optional at this level: when setId was not called, no id parameter is added.
        if (id != null)
            addParam("id", toParamValue(id));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
