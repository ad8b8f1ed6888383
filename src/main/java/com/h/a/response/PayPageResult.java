/*
 * Gson model reading the payPage object into a PayPage, returned as parsed or null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PayPage;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for payment page.
 */
public class PayPageResult extends BaseModel {

    @SerializedName("payPage")
    private PayPage payPage;

    public PayPage getPayPage() {
        return payPage;
    }
}
