package com.melmera.teldabex.activity;

import android.webkit.CookieManager;

/**
 * 在线问诊：带标题的网页。打开"url"（账号同步后得到的问诊地址），页面加载后记住问诊站点的cookie，
 * 之后的问诊消息可直接打开而不必再次同步账号。
 */
public class DoctorActivity extends HotelActivity {

    /**
     * Cookie of the consultation site once a consultation page has loaded in this process; null
     * before that.
     */
    public static String cookie;

    @Override
    protected void onPageLoaded(String url) {
        String pageCookie = CookieManager.getInstance().getCookie(url);
        if (pageCookie != null && pageCookie.length() > 0) {
            cookie = pageCookie;
        }
    }
}
