/*
 * Builds the payment requests for four checkout variants and turns each server reply into a
 * DetailedEntity. Every method maps the chosen PaymentChannel to a payment type string and the
 * PaymentSource to a numeric type, fills its own extra fields, and returns a request whose
 * listener casts the reply and handles it. All four handlers share the same reply logic. If the
 * server marks the payment complete, only that flag is set; otherwise the reply's own payment type
 * selects either the alipay signature or the WeiXinPayment fields. Failed replies go to onError
 * with the server's code and message, and transport errors go to createErrorListener().
 */
package com.teldabex.app.libbusiness.common.api.impl.remote;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.WeiXinPayment;
import com.server.api.request.PayByCategoryRefRequest;
import com.server.api.request.PayByCategoryRefTask;
import com.server.api.request.PayRequest;
import com.server.api.request.PayTask;
import com.h.a.request.YgPaymentRequest;
import com.h.a.request.YgPaymentTask;
import com.h.a.response.PaymentData;
import com.h.a.response.PaymentInfoData;
import com.h.a.response.PaymentResultData;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

/**
 * Like MallApi, it takes its token and the isSuccess and createErrorListener() helpers from
 * ApiServiceImpl.TokenParams, and it keeps no fields of its own.
 */
public class PayApi extends ApiServiceImpl.TokenParams implements ShopApi.PaymentApi {
    @Override
    public Request pay(PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYGB,
                 String password, final Callback1<DetailedEntity> callback) {
        PayRequest mOrderListRequest = new PayRequest(getToken());
        String payType = null;
        // Only alipay and wx have a type string, so any other channel, or null, sends a null
        // payment type.
        if (payChannel == PaymentChannel.alipay) {
            payType = "alipay_app";
        } else if (payChannel == PaymentChannel.wx) {
            payType = "wx_app";
        }
        int type = -1;
        // mall, mc_service and integral_shop become 1, 2 and 3. Any other source, null included,
        // skips setType, so no type is written to the request.
        if (paymentSourceType == PaymentSource.mall) {
            type = 1;
        } else if (paymentSourceType == PaymentSource.mc_service) {
            type = 2;
        } else if (paymentSourceType == PaymentSource.integral_shop) {
            type = 3;
        }
        if (type != -1) {
            mOrderListRequest.setType(type);
        }
        mOrderListRequest.setMainOrderId(mainOrderId);
        mOrderListRequest.setPaymentPassword(password);
        mOrderListRequest.setPaymentType(payType);
        PayTask mOrderListTask = new PayTask(mOrderListRequest,
                new Response.Listener() {
                    public void handleResponse(PaymentData response) {
                        // A response the server flags as failed goes to onError with the server's
                        // code and message. Transport failures go to createErrorListener() instead.
                        if (isSuccess(response)) {
                            DetailedEntity details = new DetailedEntity();
                            // flagged holds whether the server reports the payment as complete.
                            // When it is true, no channel data is filled, and payType and
                            // signature keep their defaults.
                            details.flagged = DataConverter.toBoolean(response.getIsCompletePay());
                            if (!details.flagged) {
                                // The reply's own payment type decides which data is copied, not
                                // the channel that was requested. A request for wx whose reply
                                // says "alipay_app" yields payType alipay with the alipay
                                // signature, and an unknown type leaves both payType and signature
                                // unset.
                                String payType = response.getPaymetType();
                                if ("alipay_app".equals(payType)) {
                                    details.payType = PaymentChannel.alipay;
                                    details.signature = response.getPaySignature();
                                } else if ("wx_app".equals(payType)) {
                                    details.payType = PaymentChannel.wx;
                                    WeiXinPayment wp = response.getWeiXinPaymet();
                                    // A wx reply without its WeiXinPayment object still sets
                                    // payType to wx, but carries no signature or address fields.
                                    if (wp != null) {
                                        // The WeiXinPayment values are copied into
                                        // details.address, and its sign becomes details.signature,
                                        // so both channels expose their signing value in the same
                                        // field.
                                        details.address.timestamp = wp.getTimestamp();
                                        details.address.packageValue = wp.getPackage1();
                                        details.address.appid = wp.getAppid();
                                        details.address.noncestr = wp.getNoncestr();
                                        details.address.partnerid = wp.getPartnerid();
                                        details.address.prepayid = wp.getPrepayid();
                                        details.signature = wp.getSign();
                                    }
                                }
                            }
                            // onSuccess runs for every successful reply, complete or not, so
                            // flagged is what tells a finished payment from one that still needs
                            // the channel step.
                            callback.onSuccess(details);
                        } else {
                            callback.onError(response.getErrorCode(),
                                    response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The cast expects PayTask to deliver PaymentData; any other type throws
                        // ClassCastException here.
                        handleResponse((PaymentData) o);
                    }
                }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request payWithOptions(PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId,
                            boolean isYYJB, boolean isYGB, String payPassword, String ygbPassword, final Callback1<DetailedEntity> callback) {

        // Uses the Yg payment request instead of PayRequest, with the same channel and source
        // mapping as pay.
        YgPaymentRequest mOrderListRequest = new YgPaymentRequest(getToken());
        String payType = null;
        if (payChannel == PaymentChannel.alipay) {
            payType = "alipay_app";
        } else if (payChannel == PaymentChannel.wx) {
            payType = "wx_app";
        }

        int type = -1;
        if (paymentSourceType == PaymentSource.mall) {
            type = 1;
        } else if (paymentSourceType == PaymentSource.mc_service) {
            type = 2;
        } else if (paymentSourceType == PaymentSource.integral_shop) {
            type = 3;
        }
        if (type != -1) {
            mOrderListRequest.setType(type);
        }
        mOrderListRequest.setPaymentType(payType);
        mOrderListRequest.setMainOrderId(mainOrderId);
        // isYYJB and isYGB set the two balance flags independently. Each has its own password:
        // payPassword is sent as the payment password and ygbPassword as the bonus one.
        mOrderListRequest.setUseUserMoney(isYYJB);
        mOrderListRequest.setUseYunGouMoney(isYGB);
        mOrderListRequest.setPaymentPassword(payPassword);
        mOrderListRequest.setBonusYunGouPwd(ygbPassword);
        YgPaymentTask mOrderListTask = new YgPaymentTask(mOrderListRequest,
                new Response.Listener() {
                    public void handleResponse(PaymentInfoData response) {
                        // Reply handling matches pay exactly, reading PaymentInfoData instead of
                        // PaymentData.
                        if (isSuccess(response)) {
                            // Each reply builds a new DetailedEntity, so no result is shared
                            // between calls or replies.
                            DetailedEntity details = new DetailedEntity();
                            details.flagged = DataConverter.toBoolean(response.getIsCompletePay());
                            if (!details.flagged) {
                                String payType = response.getPaymetType();
                                if ("alipay_app".equals(payType)) {
                                    details.payType = PaymentChannel.alipay;
                                    details.signature = response.getPaySignature();
                                } else if ("wx_app".equals(payType)) {
                                    details.payType = PaymentChannel.wx;
                                    WeiXinPayment wp = response.getWeiXinPaymet();
                                    if (wp != null) {
                                        details.address.timestamp = wp.getTimestamp();
                                        details.address.packageValue = wp.getPackage1();
                                        details.address.appid = wp.getAppid();
                                        details.address.noncestr = wp.getNoncestr();
                                        details.address.partnerid = wp.getPartnerid();
                                        details.address.prepayid = wp.getPrepayid();
                                        details.signature = wp.getSign();
                                    }
                                }
                            }
                            callback.onSuccess(details);
                        } else {
                            callback.onError(response.getErrorCode(),
                                    response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The cast expects YgPaymentTask to deliver PaymentInfoData, as it does in
                        // payByCategory.
                        handleResponse((PaymentInfoData) o);
                    }
                }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request payByCategory(String totalFee, String totalCoin, Integer orderState, PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYGB, String password, final Callback1<DetailedEntity> callback) {
        YgPaymentRequest mRequest = new YgPaymentRequest(getToken());
        String payChannelStr = null;
        String payType = null;
        if (payChannel == PaymentChannel.alipay) {
            payType = "alipay_app";
        } else if (payChannel == PaymentChannel.wx) {
            payType = "wx_app";
        }
        // orderState 10, 20 and 30 select the pay type codes "jj", "cz" and "cash", and any other
        // state sends a null pay type. orderState is unboxed by the comparison, so it must not be
        // null.
        if (orderState == 10) {
            payChannelStr = "jj";
        } else if (orderState == 20) {
            payChannelStr = "cz";
        } else if (orderState == 30) {
            payChannelStr = "cash";
        }
        int type = -1;
        if (paymentSourceType == PaymentSource.mall) {
            type = 1;
        } else if (paymentSourceType == PaymentSource.mc_service) {
            type = 2;
        } else if (paymentSourceType == PaymentSource.integral_shop) {
            type = 3;
        }
        if (type != -1) {
            mRequest.setType(type);
        }
        // The request carries two separate type fields: the code chosen from orderState as the pay
        // type, and the channel string as the payment type.
        mRequest.setPayType(payChannelStr);
        mRequest.setMainOrderId(mainOrderId);
        // Here the password goes only into the bonus password field; no payment password is set,
        // unlike in pay and payWithOptions.
        mRequest.setBonusYunGouPwd(password);
        // The amounts travel as the caller's strings, without parsing or checking: totalFee as the
        // actual price and totalCoin as the actual Yg price.
        mRequest.setActualPrice(totalFee);
        mRequest.setActualYgPrice(totalCoin);
        mRequest.setPaymentType(payType);
        YgPaymentTask mOrderListTask = new YgPaymentTask(mRequest,
                new Response.Listener() {
                    public void handleResponse(PaymentInfoData response) {
                        // Same reply handling as pay, read from PaymentInfoData.
                        if (isSuccess(response)) {
                            DetailedEntity details = new DetailedEntity();
                            details.flagged = DataConverter.toBoolean(response.getIsCompletePay());
                            if (!details.flagged) {
                                String payType = response.getPaymetType();
                                if ("alipay_app".equals(payType)) {
                                    details.payType = PaymentChannel.alipay;
                                    details.signature = response.getPaySignature();
                                } else if ("wx_app".equals(payType)) {
                                    details.payType = PaymentChannel.wx;
                                    WeiXinPayment wp = response.getWeiXinPaymet();
                                    if (wp != null) {
                                        details.address.timestamp = wp.getTimestamp();
                                        details.address.packageValue = wp.getPackage1();
                                        details.address.appid = wp.getAppid();
                                        details.address.noncestr = wp.getNoncestr();
                                        details.address.partnerid = wp.getPartnerid();
                                        details.address.prepayid = wp.getPrepayid();
                                        details.signature = wp.getSign();
                                    }
                                }
                            }
                            callback.onSuccess(details);
                        } else {
                            callback.onError(response.getErrorCode(),
                                    response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((PaymentInfoData) o);
                    }
                }, createErrorListener());
        return mOrderListTask;
    }

    @Override
    public Request payByCategoryAndRef(String totalFee, String totalCoin, String outTradeNo, Integer orderState, PaymentChannel payChannel, PaymentSource paymentSourceType, Long mainOrderId, boolean isYGB, String password, final Callback1<DetailedEntity> callback) {
        // Fills the same fields as payByCategory, with the same orderState codes and source
        // mapping, on its own request class plus the outTradeNo reference.
        PayByCategoryRefRequest mRequest = new PayByCategoryRefRequest(getToken());
        String payChannelStr = null;
        String payType = null;
        if (payChannel == PaymentChannel.alipay) {
            payType = "alipay_app";
        } else if (payChannel == PaymentChannel.wx) {
            payType = "wx_app";
        }
        if (orderState == 10) {
            payChannelStr = "jj";
        } else if (orderState == 20) {
            payChannelStr = "cz";
        } else if (orderState == 30) {
            payChannelStr = "cash";
        }
        int type = -1;
        if (paymentSourceType == PaymentSource.mall) {
            type = 1;
        } else if (paymentSourceType == PaymentSource.mc_service) {
            type = 2;
        } else if (paymentSourceType == PaymentSource.integral_shop) {
            type = 3;
        }
        if (type != -1) {
            mRequest.setType(type);
        }
        mRequest.setPayType(payChannelStr);
        mRequest.setMainOrderId(mainOrderId);
        mRequest.setActualPrice(totalFee);
        mRequest.setBonusYunGouPwd(password);
        mRequest.setActualYgPrice(totalCoin);
        // outTradeNo is passed through unchanged as the reference id.
        mRequest.setRefId(outTradeNo);
        mRequest.setPaymentType(payType);
        PayByCategoryRefTask mOrderListTask = new PayByCategoryRefTask(mRequest,
                new Response.Listener() {
                    public void handleResponse(PaymentResultData response) {
                        // Same reply handling as pay, read from PaymentResultData, so the
                        // completion flag and the reply's own payment type drive the result here
                        // too.
                        if (isSuccess(response)) {
                            DetailedEntity details = new DetailedEntity();
                            details.flagged = DataConverter.toBoolean(response.getIsCompletePay());
                            if (!details.flagged) {
                                String payType = response.getPaymetType();
                                if ("alipay_app".equals(payType)) {
                                    details.payType = PaymentChannel.alipay;
                                    details.signature = response.getPaySignature();
                                } else if ("wx_app".equals(payType)) {
                                    details.payType = PaymentChannel.wx;
                                    WeiXinPayment wp = response.getWeiXinPaymet();
                                    if (wp != null) {
                                        details.address.timestamp = wp.getTimestamp();
                                        details.address.packageValue = wp.getPackage1();
                                        details.address.appid = wp.getAppid();
                                        details.address.noncestr = wp.getNoncestr();
                                        details.address.partnerid = wp.getPartnerid();
                                        details.address.prepayid = wp.getPrepayid();
                                        details.signature = wp.getSign();
                                    }
                                }
                            }
                            callback.onSuccess(details);
                        } else {
                            callback.onError(response.getErrorCode(),
                                    response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        // The cast expects PayByCategoryRefTask to deliver PaymentResultData; any
                        // other type throws ClassCastException here.
                        handleResponse((PaymentResultData) o);
                    }
                }, createErrorListener());
        return mOrderListTask;
    }
}
