/*
 * Holds one store entry decoded by Gson: three Long identifiers, three names, an icon URL and two
 * offsets with a scale. Each getter returns its field as stored, and keys absent from the JSON
 * leave fields null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One store info body as the API sends it.
 */
public class StoreInfoBody {

    /**
     * entityId, id and storeId are separate keys. The class neither checks nor links them.
     */
    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    /**
     * offsetX, offsetY and scale are BigDecimal, so they keep the exact digits sent. Use compareTo
     * to compare them, since equals also weighs scale.
     */
    @SerializedName("offsetX")
    private BigDecimal offsetX;

    @SerializedName("offsetY")
    private BigDecimal offsetY;

    @SerializedName("scale")
    private BigDecimal scale;

    @SerializedName("storeId")
    private Long storeId;

    /**
     * storeName, name and title are three distinct keys. Each may be set or null independently.
     */
    @SerializedName("storeName")
    private String storeName;

    @SerializedName("title")
    private String title;

    public Long getEntityId() {
        return entityId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getOffsetX() {
        return offsetX;
    }

    public BigDecimal getOffsetY() {
        return offsetY;
    }

    public BigDecimal getScale() {
        return scale;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }
}
