/*
 * Describes one page of the health info list, with an optional index, size and type; getParams
 * sends each field only when it has been set, and the reply is read as InvitationListResponse.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.InvitationListResponse;

import java.util.Map;

/**
 * Parameters of /v1/health/info/list; the reply is InvitationListResponse.
 */
public class HealthInfoParams extends ApiParams {

    /**
     * The page fields are boxed so that an unset page stays out of the request, but their setters
     * take int, so once set they can't be cleared back to null.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private Long type;

    public HealthInfoParams(String token) {
        super(token);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(Long type) {
        this.type = type;
    }

    @Override
    public String getPath() {
        return "/v1/health/info/list";
    }

    @Override
    public Class<InvitationListResponse> getResponseClass() {
        return InvitationListResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (pageIndex != null) {
            putParam("pageIndex", toParamValue(pageIndex));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        return params;
    }
}
