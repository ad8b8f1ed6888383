/*
 * Collects a type and paging values for /v1/expert/list and turns the ones that were set into
 * parameters; the reply parses as ExpertListResponse.
 */
package com.service.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ExpertListResponse;

import java.util.Map;

/**
 * Parameters of /v1/expert/list; the reply is ExpertListResponse.
 */
public class ExpertListRequest extends ApiParams {

    /**
     * Boxed so an unset value stays null; the int setters mean a field, once set, cannot be
     * cleared and is always sent, e.g. setPageNo(0) still puts "pageNo" with the value 0.
     */
    private Integer type;
    private Integer pageNo;
    private Integer pageSize;

    public ExpertListRequest(String token) {
        super(token);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getPath() {
        return "/v1/expert/list";
    }

    @Override
    public Class<ExpertListResponse> getResponseClass() {
        return ExpertListResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        if (pageNo != null) {
            putParam("pageNo", toParamValue(pageNo));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        return params;
    }
}
