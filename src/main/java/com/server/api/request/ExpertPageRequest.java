/*
 * Builds the parameters of the paged expert list: a type, a status, a page number and a page size.
 * Each field is sent only after its setter has run, or, for status, only when it is non-null.
 * ExpertPageCall takes this object and delivers an ExpertPageResponse.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ExpertPageResponse;

import java.util.Map;

/**
 * Parameters of /v1/expert/page; the reply is ExpertPageResponse.
 */
public class ExpertPageRequest extends ApiParams {

    /**
     * The three int setters box their values into these Integer fields, so expertType, pageNum and
     * pageSize cannot be reset to null once set. status is the only field that a null argument
     * clears.
     */
    private Integer expertType;
    private String status;
    private Integer pageNum;
    private Integer pageSize;

    public ExpertPageRequest(String token) {
        super(token);
    }

    public void setExpertType(int expertType) {
        this.expertType = expertType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getPath() {
        return "/v1/expert/page";
    }

    @Override
    public Class<ExpertPageResponse> getResponseClass() {
        return ExpertPageResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (expertType != null) {
            putParam("expertType", toParamValue(expertType));
        }
        if (status != null) {
            putParam("status", toParamValue(status));
        }
        // No paging values are added by default; for example, leaving pageNum and pageSize unset
        // sends neither key.
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        return params;
    }
}
