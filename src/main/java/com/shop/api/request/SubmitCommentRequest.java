/*
 * Posts a comment on one goods item of an order to /v1/submit/comment, expecting EmptyNoticeData;
 * orderId, goodsId and content are each added only when non-null.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyNoticeData;

import java.util.Map;

/**
 * Parameters of /v1/submit/comment; the reply is EmptyNoticeData.
 */
public class SubmitCommentRequest extends ApiParams {

    private Long orderId;
    private Long goodsId;
    /**
     * An empty string is non-null and so is still sent as "content"; only null leaves it out.
     */
    private String content;

    public SubmitCommentRequest(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getPath() {
        return "/v1/submit/comment";
    }

    @Override
    public Class<EmptyNoticeData> getResponseClass() {
        return EmptyNoticeData.class;
    }

    /**
     * Nothing here requires the ids or the text, so a request missing any of them still builds,
     * just without that key.
     */
    @Override
    public Map<String, String> getParams() {
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        if (goodsId != null) {
            putParam("goodsId", toParamValue(goodsId));
        }
        if (content != null) {
            putParam("content", toParamValue(content));
        }
        return params;
    }
}
