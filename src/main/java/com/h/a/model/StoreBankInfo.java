/*
 * Holds a store's bank name, account number and account holder name as decoded by Gson. bankNo is
 * a String, so leading zeros and long digit runs survive decoding unchanged.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One store bank info as the API sends it.
 */
public class StoreBankInfo {

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("bankNo")
    private String bankNo;

    @SerializedName("userName")
    private String userName;

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getUserName() {
        return userName;
    }
}
