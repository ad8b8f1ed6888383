/*
 * Describes the paged fava list call and names FavaResult as its reply type. FavaListCall sends
 * it, and getParams adds the paging values set beforehand.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.FavaResult;

import java.util.Map;

/**
 * Parameters of /v1/fava/list; the reply is FavaResult.
 */
public class FavaListRequest extends ApiParams {

    /**
     * Stays null until the int setter runs, and from then on it cannot be reset.
     */
    private Integer pageSize;
    private Integer pageNum;

    public FavaListRequest(String token) {
        super(token);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public String getPath() {
        return "/v1/fava/list";
    }

    @Override
    public Class<FavaResult> getResponseClass() {
        return FavaResult.class;
    }

    /**
     * Adds only the values that were set. For example, setPageNum(1) alone adds pageNum without
     * pageSize.
     */
    @Override
    public Map<String, String> getParams() {
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        return params;
    }
}
