/*
 * Hands out the three ShopApi service implementations, creating each one on its first request and
 * caching it in a static field, so every ApiProvider instance returns those same objects after the
 * first call.
 */
package com.teldabex.app.libbusiness.common.api.impl.remote;

import com.teldabex.app.libbusiness.common.shop.api.ShopApi;

public class ApiProvider implements ShopApi {
    private static AccountApi mallApi;
    private static PaymentApi payApi;
    private static ShopApi.MerchantApi userApi;

    @Override
    public AccountApi getMerchantApi() {
        if (mallApi == null) {
            mallApi = new RemoteService();
        }
        return mallApi;
    }

    @Override
    public PaymentApi getPaymentApi() {
        if (payApi == null) {
            payApi = new PayApi();
        }
        return payApi;
    }
    @Override
    public MerchantApi getMerchantKind() {
        if (userApi == null) {
            userApi = new ApiRequestFactory();
        }
        return userApi;
    }
}
