/*
 * Starts an Alipay payment for a prepared order string and reports the outcome through
 * PayResultListener. A runnable makes the blocking PayTask.pay call and posts the raw result
 * string as message 1 to a Handler on the main looper. That Handler parses the string into a
 * PayResultMessage and picks a listener callback from its result status.
 */
package com.teldabex.app.libbusiness.common.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public class AlipayHelper {

    /**
     * Runs the payment on a new thread. The listener is called on the main thread, and the payment
     * thread ends once the result is posted.
     */
    public static void startAlipay(final Activity activity,final String orderInfo,final PayResultListener listener){
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The main looper must be passed here: a Handler built on this new thread without
                // a looper argument would throw, because the thread has no Looper.
                Handler mHandler = new Handler(Looper.getMainLooper()){
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            //有交易结果
                            case 1:{
                                // The raw string returned by alipay.pay arrives here as msg.obj.
                                PayResultMessage payResultMessage = new PayResultMessage((String)msg.obj);
                                payResultMessage.parse();
                                String resultStatus = payResultMessage.getResultStatus();
                                //交易成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    if (listener != null) {
                                        listener.onSucceed(payResultMessage);
                                    }
                                } else if (listener != null) {
                                    // 判断resultStatus 为非"9000"则代表可能支付失败
                                    // "8000"代表支付结果还在等待确认
                                    if (TextUtils.equals(resultStatus, "8000")) {
                                        listener.onWait(payResultMessage);
                                    } else {
                                        listener.onFailed(payResultMessage);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                };
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                // what = 1 matches the only handled case; any other value would fall to the
                // default branch and be ignored.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
