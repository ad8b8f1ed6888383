package com.teldabex.app.libbusiness.common.shop.cart;

import android.content.Context;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.shop.ShopActions;

import java.util.ArrayList;

/**
 * Cart operations on top of the shop openers; each takes the Context to run from and names items
 * by sku id.
 */
public interface CartActions extends ShopActions {
    /**
     * 加入购物车
     *
     * @param context 上下文
     */
    void addToCart(Context context, Long skuId);

    /**
     * 添加到购物车
     *
     * @param context      上下文
     * @param items        cart items
     */
    void addItemsToCart(Context context, ArrayList<CartItem> items);

    /**
     * 从购物车移除
     *
     * @param context 上下文
     * @param skuId     对接的购物车 row id
     */
    void removeFromCart(Context context, Long skuId);

    /**
     * 结算购物车
     *
     * @param context 上下文
     */
    void checkoutCart(Context context);

    /**
     * 清空购物车
     *
     * @param context 上下文
     */
    void clearCart(Context context);

    /**
     * couponCode is passed on as given; no format is fixed here.
     */
    void applyCoupon(Context context, String couponCode);

    /**
     * 拉起主界面
     *
     * @param context 上下文
     */
    void openMainActivity(Context context);

    void refreshCart(Context context);
}
