/*
 * Holds one product as Gson maps it from the API's JSON, with only getters, so the values come
 * from deserialization alone. Every monetary and size value is a BigDecimal, which keeps decimal
 * amounts from the reply exact instead of rounding them as a double would.
 */
package com.remote.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One product item as the API sends it.
 */
public class ProductItem {

    @SerializedName("backupPrice")
    private BigDecimal backupPrice;

    @SerializedName("bonusValue")
    private BigDecimal bonusValue;

    @SerializedName("description")
    private String description;

    @SerializedName("entityId")
    private Long entityId;

    /**
     * A Boolean rather than a boolean, so an absent key reads as null and not as false, and
     * callers must null-check it before unboxing.
     */
    @SerializedName("hidden")
    private Boolean hidden;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("marketPrice")
    private BigDecimal marketPrice;

    @SerializedName("name")
    private String name;

    /**
     * Kept as a raw Integer, just as the reply sends it; it is null when absent.
     */
    @SerializedName("payTypeFlag")
    private Integer payTypeFlag;

    @SerializedName("position")
    private Integer position;

    /**
     * price, price2, backupPrice and marketPrice are separate fields filled from separate keys,
     * and none is derived from another here.
     */
    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("price2")
    private BigDecimal price2;

    @SerializedName("title")
    private String title;

    @SerializedName("width")
    private BigDecimal width;

    public BigDecimal getBackupPrice() {
        return backupPrice;
    }

    public BigDecimal getBonusValue() {
        return bonusValue;
    }

    public String getDescription() {
        return description;
    }

    public Long getEntityId() {
        return entityId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public Integer getPayTypeFlag() {
        return payTypeFlag;
    }

    public Integer getPosition() {
        return position;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getPrice2() {
        return price2;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getWidth() {
        return width;
    }
}
