/*
 * Builds the query for goods search from up to eleven optional filters, sort settings and paging
 * values, and names KeywordGoodsData as its reply type. GoodsSearchRequest sends it. Callers set
 * the filters they need, and getParams adds only those that are non-null, so the server sees just
 * the filters that were set.
 */
package com.sdk.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.KeywordGoodsData;

import java.util.Map;

/**
 * Parameters of /v1/goods/search; the reply is KeywordGoodsData.
 */
public class GoodsSearchParams extends ApiParams {

    private String orderBy;
    private String orderType;
    /**
     * pageNum, pageSize, freeShipping and hasPromotion use int setters, so once set they cannot
     * return to null or be dropped from the parameters.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String brandName;
    private String inStock;
    /**
     * freeShipping and hasPromotion are passed on as the integers given; this class does not check
     * their range.
     */
    private Integer freeShipping;
    private Integer hasPromotion;
    private String keyword;
    private Long categoryId;
    private Integer storeId;

    public GoodsSearchParams(String token) {
        super(token);
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public void setFreeShipping(int freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setHasPromotion(int hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * categoryId and storeId take boxed values, so passing null removes them from the next
     * getParams result.
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    @Override
    public String getPath() {
        return "/v1/goods/search";
    }

    @Override
    public Class<KeywordGoodsData> getResponseClass() {
        return KeywordGoodsData.class;
    }

    /**
     * Goes through the fields in a fixed order and adds each one that is non-null. For example,
     * setKeyword("tea"), setPageNum(1) and setPageSize(10) add keyword, pageNum and pageSize only,
     * and the sort, brand, stock, shipping, promotion, category and store filters are left out.
     */
    @Override
    public Map<String, String> getParams() {
        if (orderBy != null) {
            putParam("orderBy", toParamValue(orderBy));
        }
        if (orderType != null) {
            putParam("orderType", toParamValue(orderType));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (brandName != null) {
            putParam("brandName", toParamValue(brandName));
        }
        if (inStock != null) {
            putParam("inStock", toParamValue(inStock));
        }
        if (freeShipping != null) {
            putParam("freeShipping", toParamValue(freeShipping));
        }
        if (hasPromotion != null) {
            putParam("hasPromotion", toParamValue(hasPromotion));
        }
        if (keyword != null) {
            putParam("keyword", toParamValue(keyword));
        }
        if (categoryId != null) {
            putParam("categoryId", toParamValue(categoryId));
        }
        if (storeId != null) {
            putParam("storeId", toParamValue(storeId));
        }
        return params;
    }
}
