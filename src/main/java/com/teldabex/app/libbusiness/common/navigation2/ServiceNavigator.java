/*
 * Base navigator for the shop services. It extends NavigatorImpl with the ShopActions pages hosted
 * in BaseServiceCommonActivity (search, category and three payment variants) and adds helpers that
 * open McSrvCommonActivity pages for merchant lists, merchant home and service detail. Each method
 * takes args from createArgs, fills slots and calls the inherited openPageWithArgs. MallNavigator
 * and McServiceNavigator extend this class and call its helpers from their wrappers. Every method
 * that takes a ShopType stores it as the enum ordinal in the type slot.
 */
package com.teldabex.app.libbusiness.common.navigation2;

import android.content.Context;

import com.teldabex.app.libbusiness.common.activity.service.BaseServiceCommonActivity;
import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.impl.NavigatorImpl;
import com.teldabex.app.libbusiness.common.shop.ShopActions;

import java.util.ArrayList;

public class ServiceNavigator extends NavigatorImpl implements ShopActions {
    @Override
    public void openShop(Context context, ShopActions.ShopType shopType) {
        Navigator.NavArgs args = createArgs();
        // ordinal() ties the value to the declaration order of the ShopType constants, so
        // reordering them changes what every page reading type receives. A null shopType throws
        // NullPointerException here.
        args.setType(shopType.ordinal());
        openPageWithArgs(context, BaseServiceCommonActivity.class, PageType.search, args);
    }

    @Override
    public void openShopItem(Context context, ShopActions.ShopType shopType, Long shopId, int categoryId, String shopTopic) {
        Navigator.NavArgs args = createArgs();
        args.setText(shopTopic);
        args.setId(shopId);
        args.setType(shopType.ordinal());
        args.setIndex(categoryId);
        openPageWithArgs(context, BaseServiceCommonActivity.class, PageType.category, args);
    }


    @Override
    public void openShopSku(Context context, ShopActions.ShopType shopType, Long productId, String skuTitle, float price, boolean available) {
        // One of three methods that open the payment page; this one sets flag from available and
        // fills no list.
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        args.setType(shopType.ordinal());
        args.setText(skuTitle);
        args.setAmount(price);
        args.setFlag(available);
        openPageWithArgs(context, BaseServiceCommonActivity.class, PageType.payment, args);
    }

    @Override
    public void openShopDetailWithCart(Context context, ShopActions.ShopType shopType, Long orderNo, String orderNote, float price, boolean payable, float earnedPoints, float pointValue, float rate, boolean payByPoints, int quantity, ArrayList<Order> items) {
        // Fills the most payment data: scalar arguments go to fixed slots, then the first Order
        // supplies the pay type and balances.
        Navigator.NavArgs args = createArgs();

        args.setId(orderNo);
        args.setType(shopType.ordinal());
        args.setText(orderNote);
        args.setAmount(price);
        args.setFlag(payable);
        // Floats become strings by concatenation, so 2.5f gives "2.5" and 10f gives "10.0".
        args.setExtraInfo(earnedPoints + "");
        args.setPointValue(pointValue + "");
        args.setRate(rate + "");
        args.setPayByPoints(payByPoints);
        args.setIndex(quantity);

        // details are taken from the first item
        if (items != null && items.size() > 0) {
            args.setList(items);

            if (items.get(0).payType != null) {
                // payType is copied only when non-null, through intValue, because unboxing null
                // would throw NullPointerException.
                args.setPayType(items.get(0).payType.intValue());
            }

            // Balances are read only from items.get(0); any later orders travel only inside the
            // list.
            args.setCzBalance("" + items.get(0).currentCzBalance);
            args.setJjBalance("" + items.get(0).currentJjBalance);
            args.setBalance("" + items.get(0).currentYgBalance);
            args.setPayTypeFlag(items.get(0).payTypeFlag);

            args.setInsurance("" + items.get(0).insurance);
            args.setDeposit("" + items.get(0).deposit);
        }
        // This line runs whether or not the list branch ran; with a null or empty list, no list,
        // pay type or balance slot is set.
        openPageWithArgs(context, BaseServiceCommonActivity.class, PageType.payment, args);
    }

    @Override
    public void openShopWithSource(Context context, ShopActions.ShopType shopType, Long orderNo, String orderNote, float price, boolean payByPoints, String source) {
        // Third payment variant: flag carries payByPoints and secondaryText carries the source;
        // openOrderConfirm forwards here.
        Navigator.NavArgs args = createArgs();
        args.setId(orderNo);
        args.setType(shopType.ordinal());
        args.setText(orderNote);
        args.setAmount(price);
        args.setFlag(payByPoints);
        args.setSecondaryText(source);
        openPageWithArgs(context, BaseServiceCommonActivity.class, PageType.payment, args);
    }

    // ---- The callers' names. Each one opens the page of the method it calls. ----

    public void toSearch(Context context, ShopActions.ShopType shopType) {
        openShop(context, shopType);
    }

    public void gotoSearchPage(Context context, ShopActions.ShopType shopType) {
        openShop(context, shopType);
    }

    public void toCategoryList(Context context, ShopActions.ShopType shopType, Long categoryId, int focusIndex, String title) {
        openShopItem(context, shopType, categoryId, focusIndex, title);
    }

    public void gotoCategory(Context context, ShopActions.ShopType shopType, Long categoryId, int focusIndex, String title) {
        openShopItem(context, shopType, categoryId, focusIndex, title);
    }

    public void gotoCommodityListPage(Context context, ShopActions.ShopType shopType, Long categoryId, int focusIndex, String title) {
        openShopItem(context, shopType, categoryId, focusIndex, title);
    }

    /**
     * 支付页：orderNo显示在页面上，amount是应付金额
     */
    public void gotoPay(Context context, ShopActions.ShopType shopType, Long orderId, String orderNo, float amount, boolean selected) {
        openShopSku(context, shopType, orderId, orderNo, amount, selected);
    }

    public void openOrderConfirm(Context context, ShopActions.ShopType shopType, Long orderId, String orderNo, float price, boolean payByPoints, String source) {
        openShopWithSource(context, shopType, orderId, orderNo, price, payByPoints, source);
    }

    public void openMobileBinding(Context context, Integer platform, String userId, String token, String unionid, int isLogin, String type) {
        // The three binding wrappers call the inherited openMobileBindWithDept with their
        // arguments in unchanged order.
        openMobileBindWithDept(context, platform, userId, token, unionid, isLogin, type);
    }

    public void bindMobile(Context context, Integer platform, String userId, String token, String unionid, int isLogin, String type) {
        openMobileBindWithDept(context, platform, userId, token, unionid, isLogin, type);
    }

    public void toMobileBinding(Context context, Integer platform, String userId, String token, String unionid, int isLogin, String type) {
        openMobileBindWithDept(context, platform, userId, token, unionid, isLogin, type);
    }

    public void openForgetPassword(Context context) {
        openResetPsd(context);
    }

    public void startForgetPasswordActivity(Context context) {
        openResetPsd(context);
    }

    public void startRegisterActivity(Context context) {
        openRegister(context);
    }

    /**
     * 商户列表：categoryId和subcategoryId按此顺序放在ids中
     */
    public void openMerchantList(Context context, long categoryId, long subcategoryId) {
        Navigator.NavArgs args = createArgs();
        args.setId(categoryId);
        // id repeats categoryId, and ids holds {categoryId, subcategoryId} as boxed Longs;
        // McServiceNavigator.favoriteProductSku builds the same layout for the same page.
        args.setIds(new Long[]{categoryId, subcategoryId});
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchants_list, args);
    }

    /**
     * 专区：打开id对应的商户主页
     */
    public void openZone(Context context, Long merchantId) {
        Navigator.NavArgs args = createArgs();
        // Same args and page as McServiceNavigator.openProduct.
        args.setId(merchantId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchant_home, args);
    }

    public void openProductDetail(Context context, Long serviceId, Long areaId) {
        // String.valueOf on a Long gives its digits, so 310100 becomes "310100", and a null areaId
        // becomes "null".
        openProductDetail(context, serviceId, String.valueOf(areaId));
    }

    /**
     * 服务详情：area是服务所在城市的id，页面按数字读取
     */
    public void openProductDetail(Context context, Long serviceId, String areaId) {
        Navigator.NavArgs args = createArgs();
        args.setId(serviceId);
        args.setText(areaId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_service_detail, args);
    }
}
