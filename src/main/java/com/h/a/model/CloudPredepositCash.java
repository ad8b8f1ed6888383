/*
 * Maps the cash-out record of the JSON reply onto read-only fields, from the bank and branch
 * details to the amount. The amount is BigDecimal, so decimal values stay exact. Every other value
 * except the id is a String, including the payment type and account number, so no numeric parsing
 * happens here. Keys absent from the JSON leave their fields null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The user's cash-out account and amount on the cloud wallet.
 */
public class CloudPredepositCash {

    @SerializedName("id")
    private Long id;

    @SerializedName("bank")
    private String bank;

    @SerializedName("info")
    private String info;

    @SerializedName("cashAmount")
    private BigDecimal cashAmount;

    @SerializedName("paymentType")
    private String paymentType;

    /**
     * account and accountNo are read from separate JSON keys, and the code does not relate one to
     * the other.
     */
    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("subbranch")
    private String subbranch;

    @SerializedName("userName")
    private String userName;

    @SerializedName("account")
    private String account;

    public Long getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getInfo() {
        return info;
    }

    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return account;
    }
}
