// Stand-in for Alipay's PayTask (outside payment SDK, not served by a registry): no payment can be made, so every order comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Result string of an order the user did not pay, in the SDK's key={value} form. */
    static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * Answers every order as cancelled by the user (resultStatus 6001); nothing is paid.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return UNPAID;
    }
}
