/*
 * Holds one user address decoded by Gson: region parts, detail text, contact names and numbers,
 * postal codes and a default marker. Each getter returns its field as stored, and any key absent
 * from the JSON leaves its field null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user address as the API sends it.
 */
public class UserAddress {

    /**
     * areaId is a Long, while areaInfo, province, city and district are kept as separate Strings.
     * Nothing in the class keeps them consistent with each other.
     */
    @SerializedName("areaId")
    private Long areaId;

    @SerializedName("areaInfo")
    private String areaInfo;

    @SerializedName("city")
    private String city;

    /**
     * A three-state Boolean: true, false, or null when absent.
     * Boolean.TRUE.equals(getDefaultVal()) treats null as not default.
     */
    @SerializedName("defaultVal")
    private Boolean defaultVal;

    @SerializedName("detail")
    private String detail;

    @SerializedName("district")
    private String district;

    @SerializedName("id")
    private Long id;

    /**
     * mobile and telephone are Strings, so leading zeros and a leading plus sign are kept exactly
     * as sent.
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * name, trueName and title are separate keys, and each may be null on its own.
     */
    @SerializedName("name")
    private String name;

    /**
     * postcode and zip are two distinct keys, both Strings, and the class does not fall back from
     * one to the other.
     */
    @SerializedName("postcode")
    private String postcode;

    @SerializedName("province")
    private String province;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("title")
    private String title;

    @SerializedName("trueName")
    private String trueName;

    @SerializedName("zip")
    private String zip;

    public Long getAreaId() {
        return areaId;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public String getCity() {
        return city;
    }

    public Boolean getDefaultVal() {
        return defaultVal;
    }

    public String getDetail() {
        return detail;
    }

    public String getDistrict() {
        return district;
    }

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvince() {
        return province;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getZip() {
        return zip;
    }
}
