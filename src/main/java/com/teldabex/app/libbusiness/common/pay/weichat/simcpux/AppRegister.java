/*
 * Registers the app id from WxAppConfig with the WeChat API each time this receiver gets a
 * broadcast; the intent's contents are not read.
 */
package com.teldabex.app.libbusiness.common.pay.weichat.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		WXAPIFactory.createWXAPI(context, null).registerApp(WxAppConfig.appId);
	}
}
