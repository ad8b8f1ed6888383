package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.KeyWordResult;

import java.util.Map;

/**
 * Parameters of /v1/load/merchant/list/by/name; the reply is KeyWordResult.
 */
public class LoadMerchantListByNameApi extends ApiParams {

    private Long userId;
    private Long categoryId;
    private String keyword;
    private Float storeLon;
    private Float storeLat;
    private Integer radius;
    private Integer pageSize;
    private Integer sortType;
    private Integer pageNum;

    public LoadMerchantListByNameApi(String token) {
        super(token);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStoreLon(float storeLon) {
        this.storeLon = storeLon;
    }

    public void setStoreLat(float storeLat) {
        this.storeLat = storeLat;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public String getPath() {
        return "/v1/load/merchant/list/by/name";
    }

    @Override
    public Class<KeyWordResult> getResponseClass() {
        return KeyWordResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (userId != null) {
            putParam("userId", toParamValue(userId));
        }
        if (categoryId != null) {
            putParam("categoryId", toParamValue(categoryId));
        }
        if (keyword != null) {
            putParam("keyword", toParamValue(keyword));
        }
        if (storeLon != null) {
            putParam("storeLon", toParamValue(storeLon));
        }
        if (storeLat != null) {
            putParam("storeLat", toParamValue(storeLat));
        }
        if (radius != null) {
            putParam("radius", toParamValue(radius));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (sortType != null) {
            putParam("sortType", toParamValue(sortType));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        return params;
    }
}
