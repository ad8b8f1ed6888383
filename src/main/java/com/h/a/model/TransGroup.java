/*
 * Groups a list of TransItem entries under one storeId as decoded by Gson; toString labels it
 * "Trans" and prints the list through each element's own toString.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransGroup {

    @SerializedName("storeId")
    private Long storeId;

    @SerializedName("trans")
    private List<TransItem> trans;


    public Long getStoreId() {
        return storeId;
    }


    public List<TransItem> getTrans() {
        return trans;
    }


    @Override
    public String toString() {
        return "Trans [storeId=" + storeId + "," + "trans=" + trans + "]";
    }


}
