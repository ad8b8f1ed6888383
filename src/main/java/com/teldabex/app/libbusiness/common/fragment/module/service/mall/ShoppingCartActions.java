/*
 * Static cart helpers that run on behalf of a RootFragment, using its network client, toasts and
 * request tracking. loadShoppingCartCount and a successful add both cache the cart item count in
 * shared preferences. Adding to the cart first checks the commodity id and count, then the login
 * token, and only then sends the stock request, optionally opening the cart page afterward. buyNow
 * skips all of that and just opens the buy-now page.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.model.CounterEntity;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public abstract class ShoppingCartActions {

    /**
     * On success the count is cached in shared preferences; errors are ignored and the cached
     * count is left as it was.
     */
    public static void loadShoppingCartCount(final RootFragment fragment) {
        fragment.sendRequest(fragment.getNetClient().getProfileService().commentApi().getGoodsCount(new ApiService.Callback1<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                SharePreference.saveShoppingCartCommoditiesCount(fragment.getActivity(),
                        result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }

        }));
    }

    /**
     * Same as addToCartWithCartRedirect with openCart false, so the user stays on the current
     * page.
     */
    public static void addToCart(final RootFragment fragment, Long commodityId,
            String countAndSpec, int count, CartCallback callback) {
        addToCartWithCartRedirect(fragment, commodityId, countAndSpec, count, false, callback);
    }

    /**
     * Opens the buy-now page directly, forwarding id, spec, count and isEnshrine; no stock request
     * or token check runs here.
     */
    public static void buyNow(final RootFragment fragment, Long commodityId,
            String countAndSpec, int count, CartCallback callback, boolean isEnshrine) {
        Navigators.getInstance().gotoBuyNowPage(fragment.getActivity(), commodityId, countAndSpec, count, isEnshrine);
    }

    public static void addToCartWithCartRedirect(final RootFragment fragment, Long commodityId,
            String countAndSpec, int count, final boolean openCart, final CartCallback callback) {
        // Only a null id or a count of exactly zero is rejected; the toast reads "waiting for
        // product details..." and no request is sent.
        if (commodityId == null || count == 0) {
            fragment.showToast("等待获取商品详情...");
        }
        else {
            // When the token check fails, this method sends nothing and calls no callback.
            if (TokenChecker.checkToken(fragment.getActivity())) {
                fragment.sendRequest(fragment.getNetClient().getProfileService().commentApi().getGoodsStock(commodityId, countAndSpec, count,
                                                     new ApiService.Callback1<CounterEntity>() {

                                                         @Override
                                                         public void onSuccess(
                                                                 CounterEntity result) {
                                                             // For example, openCart true opens the cart page
                                                             // first, then the count cache is updated and the
                                                             // callback runs.
                                                             if (openCart) {
                                                                 Navigators.getInstance()
                                                                           .gotoShoppingCartPage(
                                                                                   fragment.getActivity());
                                                             }
                                                             // The new count comes from the response, so the
                                                             // cached value follows what the server returns.
                                                             SharePreference.saveShoppingCartCommoditiesCount(
                                                                     fragment.getActivity(),
                                                                     result.count);
                                                             // requestDone runs before the callback, so the
                                                             // request is closed before the caller continues.
                                                             fragment.requestDone();

                                                             if (callback != null) {
                                                                 callback.onComplete();
                                                             }
                                                         }

                                                         @Override
                                                         public void onError(String errorCode,
                                                                 String errorMessage) {
                                                             // On error the server message is shown and the
                                                             // callback is not called, so onComplete means the
                                                             // add succeeded.
                                                             fragment.showToast(errorMessage);
                                                             fragment.requestDone();
                                                         }
                                                     }), "正在添加到购物车");
            }
        }
    }

    /**
     * Notified only after a successful add to the cart.
     */
    public static interface CartCallback {
        public void onComplete();
    }

}
