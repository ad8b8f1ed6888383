/*
 * Maps one cart entry of the JSON reply onto fields by their SerializedName keys, with a nested
 * Goods object parsed from the goods key. Only getters are offered, so the values change only when
 * a new reply is parsed. Missing keys leave their fields null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One cart item as the API sends it.
 */
public class CartItem {

    @SerializedName("description")
    private String description;

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("goods")
    private Goods goods;

    @SerializedName("infoTitle")
    private String infoTitle;

    @SerializedName("integral")
    private Integer integral;

    /**
     * integralPrice and price are BigDecimal while mobilePrice is a Double, so comparing or adding
     * them needs a conversion to one type first.
     */
    @SerializedName("integralPrice")
    private BigDecimal integralPrice;

    @SerializedName("mobilePrice")
    private Double mobilePrice;

    @SerializedName("position")
    private Integer position;

    @SerializedName("price")
    private BigDecimal price;

    /**
     * Null when the key is absent, so unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("quantity")
    private Integer quantity;

    public String getDescription() {
        return description;
    }

    public Long getEntityId() {
        return entityId;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public Integer getIntegral() {
        return integral;
    }

    public BigDecimal getIntegralPrice() {
        return integralPrice;
    }

    public Double getMobilePrice() {
        return mobilePrice;
    }

    public Integer getPosition() {
        return position;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
