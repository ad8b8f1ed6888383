/*
 * Gson model of one cart group: its items, coupons, transport items and store info, plus money and
 * weight totals kept as BigDecimal so that decimal amounts stay exact. It has only getters, so its
 * state is whatever the JSON supplied, and any key missing from the reply leaves its field null.
 */
package com.mall.sdk.model;

import com.google.gson.annotations.SerializedName;
import com.h.a.model.CartItem;
import com.h.a.model.CouponInfo;
import com.h.a.model.StoreInfoBody;
import com.h.a.model.TransItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * One cart group as the API sends it.
 */
public class CartGroup {

    @SerializedName("cartItems")
    private List<CartItem> cartItems;

    @SerializedName("coupons")
    private List<CouponInfo> coupons;

    @SerializedName("discount")
    private BigDecimal discount;

    @SerializedName("needIntegral")
    private BigDecimal needIntegral;

    @SerializedName("needMoney")
    private BigDecimal needMoney;

    @SerializedName("needYgb")
    private BigDecimal needYgb;

    /**
     * Boxed Boolean, so an absent selected key yields null; callers that unbox it to boolean need
     * a null check first.
     */
    @SerializedName("selected")
    private Boolean selected;

    @SerializedName("storeInfo")
    private StoreInfoBody storeInfo;

    @SerializedName("transItems")
    private List<TransItem> transItems;

    @SerializedName("weight")
    private BigDecimal weight;

    @SerializedName("ygbType")
    private Integer ygbType;

    @SerializedName("maxPrice")
    private BigDecimal maxPrice;

    /**
     * The lists are returned as the model holds them, and they are null, not empty, when the reply
     * has no such key.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public List<CouponInfo> getCoupons() {
        return coupons;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getNeedIntegral() {
        return needIntegral;
    }

    public BigDecimal getNeedMoney() {
        return needMoney;
    }

    public BigDecimal getNeedYgb() {
        return needYgb;
    }

    public Boolean getSelected() {
        return selected;
    }

    public StoreInfoBody getStoreInfo() {
        return storeInfo;
    }

    public List<TransItem> getTransItems() {
        return transItems;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public Integer getYgbType() {
        return ygbType;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }
}
