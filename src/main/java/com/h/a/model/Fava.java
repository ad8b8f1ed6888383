/*
 * Maps one entry of the JSON reply, with a title, description, icon URL, id and BigDecimal price,
 * onto read-only fields. Gson fills them by their SerializedName keys, and any key absent from the
 * JSON leaves its getter returning null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One fava as the API sends it.
 */
public class Fava {

    @SerializedName("description")
    private String description;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("title")
    private String title;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
