/*
 * Holds one version-control record decoded by Gson: description, version strings, download URLs
 * and three Boolean switches. Getters return each field as stored, with no logic, so any version
 * comparison is left to callers.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One sys version control as the API sends it.
 */
public class SysVersionControl {

    @SerializedName("description")
    private String description;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * version and versionCode are Strings. Comparing them as text orders "10" before "9", so they
     * must be parsed into numbers before a numeric check.
     */
    @SerializedName("version")
    private String version;

    @SerializedName("versionCode")
    private String versionCode;

    @SerializedName("versionDownload")
    private String versionDownload;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("forceUpdate")
    private Boolean forceUpdate;

    @SerializedName("update")
    private Boolean update;

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDownload() {
        return versionDownload;
    }

    /**
     * Returns a Boolean, which is null when the key was absent. Using it directly in an if then
     * throws NullPointerException on unboxing, whereas Boolean.TRUE.equals(isEnabled()) does not.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public Boolean isForceUpdate() {
        return forceUpdate;
    }

    public Boolean isUpdate() {
        return update;
    }
}
