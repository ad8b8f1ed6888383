/*
 * Holds one keyword-search goods record decoded by Gson: an id and an entityId, title, icon and
 * target URLs, several prices and a few flags. Each getter returns its field as stored, and the
 * class has no setters or logic. A key missing from the JSON leaves its boxed field null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One keyword goods as the API sends it.
 */
public class KeywordGoods {

    /**
     * bonusValue, originalPrice, price and tuanPrice are exact BigDecimal values. Compare them
     * with compareTo rather than equals, so that 5.0 and 5.00 count as the same.
     */
    @SerializedName("bonusValue")
    private BigDecimal bonusValue;

    /**
     * entityId and id are separate keys, each a Long that is null when absent, and nothing in this
     * class links one to the other.
     */
    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("hasExchangeIntegral")
    private Boolean hasExchangeIntegral;

    @SerializedName("hasMobilePrice")
    private Boolean hasMobilePrice;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    /**
     * juanpiFlag and tuangouFlag are Integer, so test them with a null check or equals, not with
     * == against an int while they may be null.
     */
    @SerializedName("juanpiFlag")
    private Integer juanpiFlag;

    /**
     * A Double unlike the other prices. Convert it with BigDecimal.valueOf before comparing it
     * with price or tuanPrice.
     */
    @SerializedName("mobilePrice")
    private Double mobilePrice;

    @SerializedName("originalPrice")
    private BigDecimal originalPrice;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("targetUrl")
    private String targetUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("tuanPrice")
    private BigDecimal tuanPrice;

    @SerializedName("tuangouFlag")
    private Integer tuangouFlag;

    public BigDecimal getBonusValue() {
        return bonusValue;
    }

    public Long getEntityId() {
        return entityId;
    }

    public Boolean getHasExchangeIntegral() {
        return hasExchangeIntegral;
    }

    public Boolean getHasMobilePrice() {
        return hasMobilePrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public Integer getJuanpiFlag() {
        return juanpiFlag;
    }

    public Double getMobilePrice() {
        return mobilePrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getTuanPrice() {
        return tuanPrice;
    }

    public Integer getTuangouFlag() {
        return tuangouFlag;
    }
}
