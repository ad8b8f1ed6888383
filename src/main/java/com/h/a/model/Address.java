package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One address as the API sends it.
 */
public class Address {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
