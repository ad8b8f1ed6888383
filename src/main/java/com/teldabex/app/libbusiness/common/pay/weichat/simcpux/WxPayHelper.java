package com.teldabex.app.libbusiness.common.pay.weichat.simcpux;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.a.b.g.c;

public class WxPayHelper {

    /**
     * Each argument is copied into its own field of req. For example, appId goes to c and
     * signValue goes to i.
     */
    public static void sendPayRequest(Activity context,
                                      String appId,
                                      String partnerId,
                                      String prepayId,
                                      String nonceStr,
                                      String timeStamp,
                                      String packageValue,
                                      String signValue){
        com.tencent.a.b.f.a req = new com.tencent.a.b.f.a();
        req.c = appId;
        req.e = partnerId;
        req.h = packageValue;
        req.f = prepayId;
        req.d = nonceStr;
        req.g = timeStamp;
        req.i = signValue;

        //生成Api并注册APPID
        com.tencent.a.b.g.a msgApi =  c.a(context, null);
        // req.c already holds appId, so this passes the appId argument.
        msgApi.a(req.c);
        //请求参数对象
        Bundle mBundle = new Bundle();
        // mBundle is filled here but is not passed on below.
        req.a(mBundle);
        msgApi.a(req);
    }

    /**
     * This works the same as sendPayRequest, except that it also stores extData in req.j before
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
        com.tencent.a.b.f.a req = new com.tencent.a.b.f.a();
        req.c = appId;
        req.e = partnerId;
        req.h = packageValue;
        req.f = prepayId;
        req.d = nonceStr;
        req.g = timeStamp;
        req.i = signValue;

        //生成Api并注册APPID
        com.tencent.a.b.g.a msgApi =  c.a(context, null);
        msgApi.a(req.c);
        //请求参数对象
        Bundle mBundle = new Bundle();
        req.a(mBundle);
        // This is set after req.a(mBundle), just before the request is sent.
        req.j = extData;
        msgApi.a(req);
    }

}
