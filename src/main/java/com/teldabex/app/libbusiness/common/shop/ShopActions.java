package com.teldabex.app.libbusiness.common.shop;

import android.content.Context;

import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.navigation.Navigator;

import java.util.ArrayList;

/**
 * Shop navigation shared by the cart, checkout and detail action interfaces, which all extend it.
 */
public interface ShopActions extends Navigator {
    /**
     * 商店类型
     */
    enum ShopType {
        /**
         * none is the empty placeholder; the other constants pick which kind of shop the open
         * methods go to.
         */
        none, // 空类型
        mall, // 商城
        mc_service,
        integral_shop, // 积分商城
    }

    /**
     * 根据类型打开对应页面
     *
     * @param context  上下文
     * @param shopType 商店类型
     */
    void openShop(Context context, ShopType shopType);

    /**
     * 根据类型打开商店详情页
     *
     * @param context  上下文
     * @param shopType 商店类型
     * @param shopId   商店 id
     * @param price    当前商品价格
     */
    void openShopSku(Context context, ShopType shopType, Long shopId, String source, float price, boolean selected);

    void openShopDetailWithCart(Context context, ShopType shopType, Long shopId, String name,
                                float price, boolean shouldCheckCart, float weight, float volume,
                                float width, boolean giftable, int maxNum,
                                ArrayList<Order> orders);

    /**
     * 根据类型打开其他来源详情页
     *
     * @param context  上下文
     * @param shopType 商店类型
     * @param shopId   商店 id
     */
    void openShopItem(Context context, ShopType shopType, Long shopId, int totalNum, String skuImage);

    /**
     * Like openShop, but for one shop id, and carries a source string along with it.
     */
    void openShopWithSource(Context context, ShopType shopType, Long shopId, String name,
                            float price, boolean shouldCheckCart, String source);

}
