/*
 * Collects the filters, location and paging values of the merchant list call in nullable fields,
 * so each one is sent only after its setter has run. getParams walks the fields in a fixed order,
 * passes each non-null one to putParam, and then returns the inherited params map.
 * LoadMerchantListByNameApi extends this class, reuses the same fields, adds a keyword, and
 * overrides the path and reply type.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.SearchStoreResult;

import java.util.Map;

/**
 * Parameters of /v1/load/merchant/list; the reply is SearchStoreResult.
 */
public class LoadMerchantListApi extends ApiParams {

    /**
     * Wrapper types start as null, which marks a filter as unset; the setters that take int or
     * float box the value, so once a value is set these setters cannot clear it back to null.
     */
    private Long categoryId;
    private Long userId;
    private Float storeLon;
    private Float storeLat;
    private Long merchantId;
    private Integer radius;
    private Integer pageSize;
    private Integer sortType;
    private Integer pageNum;

    public LoadMerchantListApi(String token) {
        super(token);
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setStoreLon(float storeLon) {
        this.storeLon = storeLon;
    }

    public void setStoreLat(float storeLat) {
        this.storeLat = storeLat;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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
        return "/v1/load/merchant/list";
    }

    /**
     * The wildcard return type is what lets LoadMerchantListByNameApi override this with
     * KeyWordResult instead of SearchStoreResult.
     */
    @Override
    public Class<?> getResponseClass() {
        return SearchStoreResult.class;
    }

    /**
     * For example, after only setPageNum(2) and setPageSize(20), just pageSize and pageNum are
     * passed to putParam and the other seven keys are absent.
     */
    @Override
    public Map<String, String> getParams() {
        if (categoryId != null) {
            putParam("categoryId", toParamValue(categoryId));
        }
        if (userId != null) {
            putParam("userId", toParamValue(userId));
        }
        if (storeLon != null) {
            putParam("storeLon", toParamValue(storeLon));
        }
        if (storeLat != null) {
            putParam("storeLat", toParamValue(storeLat));
        }
        if (merchantId != null) {
            putParam("merchantId", toParamValue(merchantId));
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
