/*
 * Describes the paged fava store list call, with an optional longitude and latitude, and names
 * FavaStoreResult as its reply type. FavaStoreListCall sends it, and getParams reads whichever
 * fields were set.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.FavaStoreResult;

import java.util.Map;

/**
 * Parameters of /v1/fava/store/list; the reply is FavaStoreResult.
 */
public class FavaStoreListRequest extends ApiParams {

    private Integer pageSize;
    private Integer pageNum;
    /**
     * Stored as Float, so a coordinate is passed at single precision, roughly seven significant
     * digits.
     */
    private Float longitude;
    private Float latitude;

    public FavaStoreListRequest(String token) {
        super(token);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    @Override
    public String getPath() {
        return "/v1/fava/store/list";
    }

    @Override
    public Class<FavaStoreResult> getResponseClass() {
        return FavaStoreResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        // Each coordinate is checked on its own, so setting only the longitude sends longitude
        // without latitude; nothing here requires the two to be set together.
        if (longitude != null) {
            putParam("longitude", toParamValue(longitude));
        }
        if (latitude != null) {
            putParam("latitude", toParamValue(latitude));
        }
        return params;
    }
}
