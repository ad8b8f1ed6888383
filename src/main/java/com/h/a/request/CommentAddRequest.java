/*
 * Posts a comment on a post: the caller sets the post id, the reply text and an optional picture,
 * and getParams adds each non-null value as a form parameter for the comment add endpoint, whose
 * reply is read as an EmptyResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.EmptyResponse;

import java.util.Map;

/**
 * 添加点评信息
 */
public class CommentAddRequest extends ApiParams {
    /**
     * 发布图片
     */
    private String pic;
    /**
     * 帖子ID
     */
    private Long invitationId;
    /**
     * 回复内容
     */
    private String content;

    public CommentAddRequest(String apiToken) {
        super(apiToken);
    }

    public void setInvitationId(Long invitationId) {
        this.invitationId = invitationId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/comment/add";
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
        // Each field is checked on its own, so a text-only comment simply omits pic; for example,
        // invitationId 12 with content set gives two parameters, and pic is added only once setPic
        // has a non-null value.
        if (pic != null)
            addParam("pic", toParamValue(pic));
        if (invitationId != null)
            addParam("invitationId", toParamValue(invitationId));
        if (content != null)
            addParam("content", toParamValue(content));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
