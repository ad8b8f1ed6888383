/*
 * Builds the query for the tiezi list endpoint, with an optional keyword and paging, and names
 * InvitationPageResponse as the type the reply is parsed into. TieziListRequest sends it, and
 * getParams reads the fields set beforehand.
 */
package com.network.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.InvitationPageResponse;

import java.util.Map;

/**
 * Parameters of /v1/tiezi/list; the reply is InvitationPageResponse.
 */
public class TieziListParams extends ApiParams {

    /**
     * A null keyword, the default, leaves the keyword key out entirely; setKeyword(null) does the
     * same, and an empty string is still sent.
     */
    private String keyword;
    private Integer pageSize;
    private Integer pageIndex;

    public TieziListParams(String token) {
        super(token);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String getPath() {
        return "/v1/tiezi/list";
    }

    @Override
    public Class<InvitationPageResponse> getResponseClass() {
        return InvitationPageResponse.class;
    }

    /**
     * Checks each value for null on its own. For example, setPageIndex(1) alone adds only
     * pageIndex, while pageSize and keyword stay absent.
     */
    @Override
    public Map<String, String> getParams() {
        if (keyword != null) {
            putParam("keyword", toParamValue(keyword));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (pageIndex != null) {
            putParam("pageIndex", toParamValue(pageIndex));
        }
        return params;
    }
}
