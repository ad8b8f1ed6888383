package com.teldabex.app.libbusiness.common.pay.weichat.simcpux;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {

    /**
     * Each argument is copied into its own field of req. For example, appId goes to appId and
     * signValue goes to sign.
     */
    public static void sendPayRequest(Activity context,
                                      String appId,
                                      String partnerId,
                                      String prepayId,
                                      String nonceStr,
                                      String timeStamp,
                                      String packageValue,
                                      String signValue){
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.packageValue = packageValue;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = signValue;

        //生成Api并注册APPID
        com.tencent.mm.opensdk.openapi.IWXAPI msgApi =  WXAPIFactory.createWXAPI(context, null);
        // req.appId already holds appId, so this passes the appId argument.
        msgApi.registerApp(req.appId);
        //请求参数对象
        Bundle mBundle = new Bundle();
        // mBundle is filled here but is not passed on below.
        req.toBundle(mBundle);
        msgApi.sendReq(req);
    }

    /**
     * This works the same as sendPayRequest, except that it also stores extData in req.extData before
     * sending.
     */
    public static void sendPayRequestWithExtra(Activity context,
                                               String appId,
                                               String partnerId,
                                               String prepayId,
                                               String nonceStr,
                                               String timeStamp,
                                               String packageValue,
                                               String signValue,
                                               String extData){
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.packageValue = packageValue;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = signValue;

        //生成Api并注册APPID
        com.tencent.mm.opensdk.openapi.IWXAPI msgApi =  WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(req.appId);
        //请求参数对象
        Bundle mBundle = new Bundle();
        req.toBundle(mBundle);
        // This is set after req.toBundle(mBundle), just before the request is sent.
        req.extData = extData;
        msgApi.sendReq(req);
    }

}
