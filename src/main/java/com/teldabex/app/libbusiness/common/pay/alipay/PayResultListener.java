package com.teldabex.app.libbusiness.common.pay.alipay;

/**
 * Exactly one of these methods is called per payment, on the main thread.
 */
public interface PayResultListener {

    void onSucceed(PayResultMessage payResultMessage);
    void onFailed(PayResultMessage payResultMessage);
    void onWait(PayResultMessage payResultMessage);

}
