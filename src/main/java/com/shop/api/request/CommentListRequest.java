/*
 * Pages through /v1/comment/list, whose reply is SelfEvaluateData, by sending pageNum and pageSize
 * when they have been set.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.SelfEvaluateData;

import java.util.Map;

/**
 * Parameters of /v1/comment/list; the reply is SelfEvaluateData.
 */
public class CommentListRequest extends ApiParams {

    /**
     * Null until their int setters run; after that they cannot be unset, and a value such as 0 is
     * sent as given, with no range check here.
     */
    private Integer pageNum;
    private Integer pageSize;

    public CommentListRequest(String token) {
        super(token);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getPath() {
        return "/v1/comment/list";
    }

    @Override
    public Class<SelfEvaluateData> getResponseClass() {
        return SelfEvaluateData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        return params;
    }
}
