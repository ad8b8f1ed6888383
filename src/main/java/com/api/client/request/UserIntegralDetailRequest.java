/*
 * Holds the paging fields for /v1/user/integral/detail, and UserIntegralDetailTask sends it. The
 * reply is read as UserIntegralDetailResponse.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.h.a.response.UserIntegralDetailResponse;

import java.util.Map;

/**
 * Parameters of /v1/user/integral/detail; the reply is UserIntegralDetailResponse.
 */
public class UserIntegralDetailRequest extends ApiParams {

    private Integer pageSize;
    private Integer pageNo;

    public UserIntegralDetailRequest(String token) {
        super(token);
    }

    /**
     * The setters take an int that is boxed into an Integer field, so a page field can only be
     * left out by never calling its setter.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public String getPath() {
        return "/v1/user/integral/detail";
    }

    @Override
    public Class<UserIntegralDetailResponse> getResponseClass() {
        return UserIntegralDetailResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // setPageNo(1) with setPageSize(20) sends pageNo=1 and pageSize=20. A setter that was
        // never called adds no key.
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (pageNo != null) {
            putParam("pageNo", toParamValue(pageNo));
        }
        return params;
    }
}
