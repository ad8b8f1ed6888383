/*
 * Holds a flag and the type and paging numbers for /v1/favorites, reads the reply as
 * CircleOnlyResponse, and is sent by FavoritesRequest.
 */
package com.api.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.CircleOnlyResponse;

import java.util.Map;

/**
 * Parameters of /v1/favorites; the reply is CircleOnlyResponse.
 */
public class FavoritesParams extends ApiParams {

    private String flag;
    /**
     * The three numbers are boxed so that a value never set stays null and is left out. The
     * setters take int, so once a value is set it cannot be unset.
     */
    private Integer type;
    private Integer pageIndex;
    private Integer pageSize;

    public FavoritesParams(String token) {
        super(token);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getPath() {
        return "/v1/favorites";
    }

    @Override
    public Class<CircleOnlyResponse> getResponseClass() {
        return CircleOnlyResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // setType(1), setPageIndex(0) and setPageSize(10) give type=1, pageIndex=0 and
        // pageSize=10. The page index is sent as given, with no check on its range.
        if (flag != null) {
            putParam("flag", toParamValue(flag));
        }
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        if (pageIndex != null) {
            putParam("pageIndex", toParamValue(pageIndex));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        return params;
    }
}
