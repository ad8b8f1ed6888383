/*
 * Builds the parameters of the category call: a level and a parent id, both optional. CategoryTask
 * sends them and delivers a GoodsClassResult. getParams adds each field that has been set to the
 * inherited params map.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.GoodsClassResult;

import java.util.Map;

/**
 * Parameters of /v1/category; the reply is GoodsClassResult.
 */
public class CategoryRequest extends ApiParams {

    /**
     * level is set through setLevel(int), so after that call it stays non-null. parentId can still
     * be cleared by passing null.
     */
    private Integer level;
    private Long parentId;

    public CategoryRequest(String token) {
        super(token);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    public String getPath() {
        return "/v1/category";
    }

    @Override
    public Class<GoodsClassResult> getResponseClass() {
        return GoodsClassResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (level != null) {
            putParam("level", toParamValue(level));
        }
        if (parentId != null) {
            putParam("parentId", toParamValue(parentId));
        }
        return params;
    }
}
