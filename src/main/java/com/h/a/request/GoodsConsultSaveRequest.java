/*
 * Posts a question text for one goods to the consult save path; the goods id and the content are
 * each sent only when set, and the reply is read as EmptyResultData.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyResultData;

import java.util.Map;

/**
 * Parameters of /v1/goods/consult/save (asks a question about one goods); the reply is EmptyResultData.
 */
public class GoodsConsultSaveRequest extends ApiParams {

    private Long goodsId;
    private String content;

    public GoodsConsultSaveRequest(String token) {
        super(token);
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getPath() {
        return "/v1/goods/consult/save";
    }

    @Override
    public Class<EmptyResultData> getResponseClass() {
        return EmptyResultData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (goodsId != null) {
            putParam("goodsId", toParamValue(goodsId));
        }
        // Only null is filtered here; the content is passed on without any length or trim check.
        if (content != null) {
            putParam("content", toParamValue(content));
        }
        return params;
    }
}
