/*
 * Maps one result entry of the JSON reply onto read-only fields; Gson parses date into a
 * java.util.Date, so its JSON form must match the date handling of the Gson instance in use.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One check result as the API sends it.
 */
public class CheckResult {

    @SerializedName("date")
    private Date date;

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
