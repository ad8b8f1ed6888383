/*
 * Maps an id, a name and an Integer tag from the JSON reply onto read-only fields; a missing tag
 * stays null, so unboxing it needs a check.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One food class as the API sends it.
 */
public class FoodClass {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("tag")
    private Integer tag;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTag() {
        return tag;
    }
}
