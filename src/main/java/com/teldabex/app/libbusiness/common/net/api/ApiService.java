/*
 * Declares the single entry point the app uses for network calls: global settings for error
 * handling and credentials, getters that hand out each group of API calls, and the callback shapes
 * those calls report through. Every CallbackN extends ErrorCallback, so each call reports failure
 * through onError with a code and a message. ErrorListener receives errors that apply app-wide,
 * with token errors kept apart.
 */
package com.teldabex.app.libbusiness.common.net.api;

import com.teldabex.app.libbusiness.common.c.content.MessageApi;
import com.teldabex.app.libbusiness.common.net.api.list.ListService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi;
import com.teldabex.app.libbusiness.common.net.api.shop.search.SearchApi;
import com.teldabex.app.libbusiness.common.net.api.reply.ReplyService;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;

/**
 * 所有网络交互API的入口。
 * 
 */
public interface ApiService {
    // 设置错误处理
    void setErrorListener(ErrorListener undertaker);

    // 设置认证信息
    void setUserIds(Long userId, Long sessionId);

    void setToken(String token);

    // API入口
    OrderApi getProfileService();

    ProductApi getOrderService();

    SearchApi getCartService();

    ReplyService getReplyService();

    com.teldabex.app.libbusiness.common.order.api.OrderApi getShopService();

    ShopApi getGoodsService();

    MessageApi getAddressService();

    ListService getListService();

    AdApi getAdApi();

    // 错误处理接口
    public interface ErrorCallback {
        void onError(String code, String message);
    }

    public interface ErrorListener {
        void onError(String message);

        void onTokenError(String message);
    }

    public interface Callback1<T> extends ErrorCallback {
        void onSuccess(T data);
    }

    public interface Callback2<T, T1> extends ErrorCallback {
        void onSuccess(T data, T1 paginator);
    }

    /**
     * The three- and four-result callbacks name their success methods onSuccess2 and onSuccess3,
     * so these do not overload onSuccess.
     */
    public interface Callback3<T, T1, T2> extends ErrorCallback {
        void onSuccess2(T data, T1 props, T2 listPage);
    }

    public interface Callback4<T, T1, T2, T3> extends ErrorCallback {
        void onSuccess3(T data, T1 props, T2 coupons, T3 fresh);
    }
}
