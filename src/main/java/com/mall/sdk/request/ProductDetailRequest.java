/*
 * Collects the optional filters of a product detail call, such as area, product type, sort field,
 * brand, size and color; getParams hands each non-null one to putParam under its field name, and
 * ProductDetailCall reads the reply as PayOrderData.
 */
package com.mall.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PayOrderData;

import java.util.Map;

/**
 * Parameters of /v1/product/detail; the reply is PayOrderData.
 */
public class ProductDetailRequest extends ApiParams {

    private Long areaId;
    private Integer productType;
    private String sortField;
    private String brand;
    private String size;
    private String color;
    /**
     * Separate from the token given to the constructor, which goes to the base class; only
     * setToken fills this field, and it is sent as an explicit token parameter only when set.
     */
    private String token;

    public ProductDetailRequest(String token) {
        super(token);
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getPath() {
        return "/v1/product/detail";
    }

    @Override
    public Class<PayOrderData> getResponseClass() {
        return PayOrderData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (areaId != null) {
            putParam("areaId", toParamValue(areaId));
        }
        if (productType != null) {
            putParam("productType", toParamValue(productType));
        }
        if (sortField != null) {
            putParam("sortField", toParamValue(sortField));
        }
        if (brand != null) {
            putParam("brand", toParamValue(brand));
        }
        if (size != null) {
            putParam("size", toParamValue(size));
        }
        if (color != null) {
            putParam("color", toParamValue(color));
        }
        // Added last, after the filters; when setToken was never called, no token key is added
        // here.
        if (token != null) {
            putParam("token", toParamValue(token));
        }
        return params;
    }
}
