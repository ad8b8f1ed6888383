/*
 * Chooses the JavaScript bridge by device API level: Hight17Js from level 17 upward, Low17Js below
 * that.
 */
package com.melmera.teldabex.js;

import android.content.Context;
import android.os.Build;

/**
 * 中介创建什么版本的 js接口
 */
public class JsInterfaceFactory
{

	private static int	currentapiVersion	= Build.VERSION.SDK_INT;

	public static IJsInterface createJsInterface(Context ct)
	{
		return currentapiVersion >= 17 ? new Hight17Js(ct) : new Low17Js(ct);
	}

}
