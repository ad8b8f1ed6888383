/*
 * Gathers a topic's circle, picture, title and body for /v1/topic/publish, whose reply parses as
 * IdTitleResponse. Each setter stores one value, and getParams adds a key for every field that is
 * non-null when it runs.
 */
package com.service.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.IdTitleResponse;

import java.util.Map;

/**
 * Parameters of /v1/topic/publish; the reply is IdTitleResponse.
 */
public class TopicPublishRequest extends ApiParams {

    /**
     * Stays null until setCircleId is called; its primitive long argument is boxed, so any call,
     * even with 0, makes circleId part of the request.
     */
    private Long circleId;
    private String pic;
    private String title;
    private String content;

    public TopicPublishRequest(String token) {
        super(token);
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getPath() {
        return "/v1/topic/publish";
    }

    @Override
    public Class<IdTitleResponse> getResponseClass() {
        return IdTitleResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (circleId != null) {
            putParam("circleId", toParamValue(circleId));
        }
        if (pic != null) {
            putParam("pic", toParamValue(pic));
        }
        if (title != null) {
            putParam("title", toParamValue(title));
        }
        if (content != null) {
            putParam("content", toParamValue(content));
        }
        return params;
    }
}
