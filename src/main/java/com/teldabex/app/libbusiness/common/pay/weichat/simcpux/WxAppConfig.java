/*
 * Holds the WeChat app id, a mutable static field that AppRegister reads on each broadcast.
 */
package com.teldabex.app.libbusiness.common.pay.weichat.simcpux;

public class WxAppConfig {

    public static String appId = "YOUR_WECHAT_APP_ID";

}
