/*
 * Describes the paged self fava list call, filtered by an integer type, and names SelfFavaData as
 * its reply type. SelfFavaListCall sends it after the setters run.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.SelfFavaData;

import java.util.Map;

/**
 * Parameters of /v1/self/fava/list; the reply is SelfFavaData.
 */
public class SelfFavaListRequest extends ApiParams {

    /**
     * The three fields start as null and become fixed values once their int setters are called.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer type;

    public SelfFavaListRequest(String token) {
        super(token);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getPath() {
        return "/v1/self/fava/list";
    }

    @Override
    public Class<SelfFavaData> getResponseClass() {
        return SelfFavaData.class;
    }

    /**
     * Adds each value that was set. For example, setPageNum(2) and setType(1) add pageNum and type
     * but leave out pageSize.
     */
    @Override
    public Map<String, String> getParams() {
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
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
