/*
 * Pairs a UserAddress with a list of CartGroup records, both decoded by Gson and returned as
 * stored, or null when their keys are absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;
import com.mall.sdk.model.CartGroup;

import java.util.List;

/**
 * One order info as the API sends it.
 */
public class OrderInfo {

    @SerializedName("address")
    private UserAddress address;

    @SerializedName("cartGroups")
    private List<CartGroup> cartGroups;

    public UserAddress getAddress() {
        return address;
    }

    public List<CartGroup> getCartGroups() {
        return cartGroups;
    }
}
