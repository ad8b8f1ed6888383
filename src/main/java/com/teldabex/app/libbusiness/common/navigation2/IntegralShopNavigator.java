/*
 * Maps the integral-shop calls of CartActions, plus a set of caller-named wrappers, onto pages
 * hosted in IntegralShopCommonActivity. Each interface method takes a NavArgs from createArgs,
 * puts at most one value into it (id, list or text) and passes it with a PageType to the inherited
 * openPage helpers. No state is kept between calls. A wrapper only forwards to one interface
 * method, so that method decides the page: gotoCommodityDetail reaches addToCart and so opens
 * integral_shop_commodity_detail with the commodity id in the id slot.
 */
package com.teldabex.app.libbusiness.common.navigation2;

import android.app.Activity;
import android.content.Context;

import com.teldabex.app.libbusiness.common.activity.service.integralshop.IntegralShopCommonActivity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.shop.cart.CartActions;

import java.util.ArrayList;

public class IntegralShopNavigator extends ServiceNavigator implements CartActions {
    @Override
    public void addToCart(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, IntegralShopCommonActivity.class, PageType.integral_shop_commodity_detail, args);
    }

    @Override
    public void addItemsToCart(Context context, ArrayList<CartItem> items) {
        Navigator.NavArgs args = createArgs();
        args.setList(items);
        // The cast throws ClassCastException unless context is an Activity. The order page is
        // opened for a result under the fixed request code 1, so the caller's result handling has
        // to match on 1.
        openPageWithArgsForResult((Activity) context, IntegralShopCommonActivity.class, PageType.integral_shop_order_page, args, 1);

    }

    @Override
    public void removeFromCart(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, IntegralShopCommonActivity.class, PageType.integral_shop_trade_order_detail, args);
    }

    @Override
    public void applyCoupon(Context context, String couponCode) {
        Navigator.NavArgs args = createArgs();
        args.setText(couponCode);
        openPageWithArgs(context, IntegralShopCommonActivity.class, PageType.integral_shop_exchange_result, args);
    }

    @Override
    public void openMainActivity(Context context) {
        openPage(context, IntegralShopCommonActivity.class, PageType.integral_shop_index);
    }

    @Override
    public void clearCart(Context context) {
        openPage(context, IntegralShopCommonActivity.class, PageType.integral_shop_new_index);
    }

    @Override
    public void checkoutCart(Context context) {
        openPage(context, IntegralShopCommonActivity.class, PageType.integral_shop_shopping_cart);
    }

    @Override
    public void refreshCart(Context context) {
        // Opens integral_shop_trade_order_list, which openExchangeRecord reaches.
        openPage(context, IntegralShopCommonActivity.class, PageType.integral_shop_trade_order_list);
    }

    // ---- The callers' names. Each one opens the page of the method it calls. ----

    // 积分商品详情

    public void gotoCommodityDetail(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void openDetail(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void openGoodsDetail(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void openIntegralCommodity(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void openIntegralCommodityDetail(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void showIntegralCommodityDetail(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void toIntegralCommodityDetail(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    public void navigate(Context context, Long commodityId) {
        addToCart(context, commodityId);
    }

    // 积分商城首页

    public void goToIntegralMall(Context context) {
        clearCart(context);
    }

    public void gotoIntegralMall(Context context) {
        clearCart(context);
    }

    public void gotoIntegralShopIndexPage(Context context) {
        clearCart(context);
    }

    public void navigateToIntegralShop(Context context) {
        clearCart(context);
    }

    public void toIntegralShop(Context context) {
        clearCart(context);
    }

    public void toShopHome(Context context) {
        clearCart(context);
    }

    public void openExchange(Context context) {
        clearCart(context);
    }

    // 兑换

    public void gotoOrderForm(Context context, ArrayList<CartItem> items) {
        addItemsToCart(context, items);
    }

    /**
     * orderNo travels in the text slot by way of applyCoupon, so the exchange result page gets the
     * number as text, not as an id.
     */
    public void gotoOrderSubmitted(Context context, String orderNo) {
        applyCoupon(context, orderNo);
    }

    /**
     * 加入兑换车之后：打开兑换车（兑换结果页要有订单号，见 gotoOrderSubmitted）
     */
    public void gotoExchangeResult(Context context) {
        checkoutCart(context);
    }

    // 兑换记录、订单

    public void openExchangeRecord(Context context) {
        refreshCart(context);
    }

    public void gotoTradeOrderDetail(Context context, Long orderId) {
        removeFromCart(context, orderId);
    }

    public void openIntegralOrderDetail(Context context, Long orderId) {
        removeFromCart(context, orderId);
    }

    public void toIntegralOrderDetail(Context context, Long orderId) {
        removeFromCart(context, orderId);
    }
}
