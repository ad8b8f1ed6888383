/*
 * Routes merchant-service navigation (merchant home, service detail, service orders, merchant
 * lists and city selection) to pages hosted in McSrvCommonActivity. Each DetailActions override
 * fills a NavArgs from createArgs and opens one srv_ page. The wrappers below forward to those
 * overrides or to the ServiceNavigator helpers openProductDetail and openMerchantList, or they
 * read the current city from SharePreference first. Several targets are shared: srv_service_detail
 * gets text from either a Long area id or a string, srv_merchants_list gets either a keyword or a
 * category pair, and srv_online_order_detail opens with or without text.
 */
package com.teldabex.app.libbusiness.common.navigation2;

import android.content.Context;

import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.teldabex.app.libbusiness.common.shop.detail.DetailActions;

public class McServiceNavigator extends ServiceNavigator implements DetailActions {
    @Override
    public void showDetailTab(Context context, int tabId) {
        Navigator.NavArgs args = createArgs();
        // The number goes in the tab slot rather than type; openServiceOrders and
        // openPage(Context, int) both pass their number here.
        args.setTab(tabId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_list, args);
    }

    @Override
    public void openProductDetail(Context context, CouponEntity couponInfo) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(couponInfo);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_order_form, args);
    }

    @Override
    public void openSpecSelector(Context context, ImageSpecEntity spec) {
        Navigator.NavArgs args = createArgs();
        // Only spec.title is passed, as text; a null spec throws NullPointerException at the field
        // access.
        args.setText(spec.title);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchant_preferential_payment, args);
    }

    @Override
    public void openProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        // srv_merchant_home keyed by id. All eleven merchant-home wrappers come here, and
        // ServiceNavigator.openZone builds the same args for the same page.
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchant_home, args);
    }

    @Override
    public void openProductWithSku(Context context, Long productId, Long skuId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        // String concatenation turns skuId 42 into "42" and a null skuId into "null", so the page
        // always gets some text. The Long-area service wrappers put their area id here.
        args.setText(skuId + "");
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_service_detail, args);
    }

    @Override
    public void openProductWithSource(Context context, Long productId, String source) {
        Navigator.NavArgs args = createArgs();
        // Same page as commentProduct, but with text filled; openServiceDetail(Context, Long,
        // String) passes the pushed message through here.
        args.setId(productId);
        args.setText(source);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_detail, args);
    }

    @Override
    public void addProductToCart(Context context, CouponEntity product) {
        Navigator.NavArgs args = createArgs();
        args.setParcel(product);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_comment, args);
    }

    @Override
    public void favoriteProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_comments_list, args);
    }

    @Override
    public void favoriteProductSku(Context context, Long productId, Long skuId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        // id and ids[0] both hold productId, and ids is {productId, skuId}, the layout that
        // ServiceNavigator.openMerchantList also builds. gotoServiceCommodityList here and
        // openMerchants there therefore open the same list, the first with boxed values that may
        // be null.
        args.setIds(new Long[]{productId, skuId});
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchants_list, args);
    }

    @Override
    public void shareProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchant_env_photos, args);
    }

    @Override
    public void shareLink(Context context, String shareUrl) {
        Navigator.NavArgs args = createArgs();
        // The string fills the text slot of srv_city_select; openCityPicker and gotoCitySelect
        // both pass a city name here.
        args.setText(shareUrl);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_city_select, args);
    }

    @Override
    public void commentProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_detail, args);
    }

    @Override
    public void searchProduct(Context context, String keyword) {
        Navigator.NavArgs args = createArgs();
        // The keyword search uses the same srv_merchants_list page as the category list, with text
        // set instead of id and ids.
        args.setText(keyword);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchants_list, args);
    }

    @Override
    public void reportProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_detail_ser, args);
    }

    @Override
    public void unfavoriteProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_offline_order_detail, args);
    }

    @Override
    public void openMainActivity(Context context) {
        // Fixed page opened by PageType alone; openMerchantCollection reaches
        // srv_favorite_merchant_list through here.
        openPage(context, McSrvCommonActivity.class, PageType.srv_favorite_merchant_list);
    }

    @Override
    public void openReviews(Context context) {
        openPage(context, McSrvCommonActivity.class, PageType.srv_favorite_service_list);
    }

    @Override
    public void openQuestions(Context context) {
        openPage(context, McSrvCommonActivity.class, PageType.srv_service_promotion_list);
    }

    @Override
    public void openRecommendations(Context context) {
        openPage(context, McSrvCommonActivity.class, PageType.srv_offline_order_list);
    }

    // ---- The callers' names. Each one opens the page of the method it calls. ----

    // 商户主页 (srv_merchant_home)

    public void gotoMerchantHome(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void gotoMerchantHomePage(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void gotoMerchantDetail(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void openMerchant(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void openMerchantDetail(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void openMerchantPage(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void showMerchantDetail(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void toMerchant(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void toMerchantHome(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void open(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    public void openById(Context context, Long merchantId) {
        openProduct(context, merchantId);
    }

    // 服务详情 (srv_service_detail): the area is the city id the service is shown for

    public void gotoServiceDetail(Context context, Long serviceId, Long areaId) {
        // A Long area goes through openProductWithSku, which stringifies it into text. The String
        // overloads go through ServiceNavigator.openProductDetail, which puts the string in text
        // as is, so both reach srv_service_detail with id and text set.
        openProductWithSku(context, serviceId, areaId);
    }

    public void gotoServiceDetail(Context context, Long serviceId, String areaId) {
        openProductDetail(context, serviceId, areaId);
    }

    public void openServiceDetail(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openMcService(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openMcService(Context context, Long serviceId, String areaId) {
        openProductDetail(context, serviceId, areaId);
    }

    public void openService(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openServicePage(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openServicePage(Context context, Long serviceId, String areaId) {
        openProductDetail(context, serviceId, areaId);
    }

    public void showServiceDetail(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void toMerchantService(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void toServiceDetail(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openInCity(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openInCity(Context context, Long serviceId, String areaId) {
        openProductDetail(context, serviceId, areaId);
    }

    public void openByIdInCity(Context context, Long serviceId, Long areaId) {
        openProductWithSku(context, serviceId, areaId);
    }

    public void openByIdInCity(Context context, Long serviceId, String areaId) {
        openProductDetail(context, serviceId, areaId);
    }

    /**
     * 使用优惠券：打开券所属服务的详情，城市为当前城市
     */
    public void useCoupon(Context context, Long couponId) {
        // The coupon id is used as the service id, and the current city's entityId, read at call
        // time, is used as the area.
        openProductWithSku(context, couponId, SharePreference.getCurrentCity(context).entityId);
    }

    // 服务订单

    /**
     * 订单详情，msg是推送带来的订单状态说明
     */
    public void openServiceDetail(Context context, Long orderId, String msg) {
        openProductWithSource(context, orderId, msg);
    }

    public void gotoOnlineOrderDetail(Context context, Long orderId) {
        commentProduct(context, orderId);
    }

    public void toServiceOrderDetail(Context context, Long orderId) {
        commentProduct(context, orderId);
    }

    public void openGroupOrderDetail(Context context, Long orderId) {
        commentProduct(context, orderId);
    }

    public void openOrderDetail(Context context, long orderId) {
        // The primitive orderId is boxed for commentProduct; unlike the Long wrappers, this
        // overload cannot pass null.
        commentProduct(context, orderId);
    }

    public void gotoOrderDetail(Context context, Long orderId) {
        // srv_online_order_detail_ser keyed by order id; toDiscountOrderDetail opens the same
        // page.
        reportProduct(context, orderId);
    }

    public void toDiscountOrderDetail(Context context, Long orderId) {
        reportProduct(context, orderId);
    }

    public void gotoOfflineOrderDetail(Context context, Long orderId) {
        unfavoriteProduct(context, orderId);
    }

    public void gotoBuy(Context context, CouponEntity coupon) {
        // Overload resolution picks the CouponEntity version of openProductDetail, which opens
        // srv_order_form, not the inherited (Long, String) version that opens srv_service_detail.
        openProductDetail(context, coupon);
    }

    public void gotoServiceOrder(Context context, CouponEntity coupon) {
        openProductDetail(context, coupon);
    }

    public void gotoComment(Context context, CouponEntity coupon) {
        addProductToCart(context, coupon);
    }

    public void openServiceOrders(Context context, int tab) {
        showDetailTab(context, tab);
    }

    public void openOfflineServiceOrders(Context context) {
        openRecommendations(context);
    }

    // 商户相关页面

    public void gotoCommentsList(Context context, Long merchantId) {
        favoriteProduct(context, merchantId);
    }

    public void gotoEnvPhotos(Context context, Long merchantId) {
        shareProduct(context, merchantId);
    }

    /**
     * 优惠买单：页面显示商户名
     */
    public void gotoDiscountPayment(Context context, ImageSpecEntity merchant) {
        openSpecSelector(context, merchant);
    }

    public void gotoServiceCommodityList(Context context, Long categoryId, Long subcategoryId) {
        favoriteProductSku(context, categoryId, subcategoryId);
    }

    public void openMerchants(Context context, long categoryId, long subcategoryId) {
        // Calls the ServiceNavigator helper with primitive longs, so, unlike
        // gotoServiceCommodityList, neither id can be null.
        openMerchantList(context, categoryId, subcategoryId);
    }

    /**
     * 附近商户：不限分类
     */
    public void toNearbyServices(Context context) {
        // Passes 0 as the category and -1 as the subcategory, so the page receives id 0 and ids
        // {0, -1}.
        openMerchantList(context, 0L, -1L);
    }

    public void gotoServiceSearchResult(Context context, String keyword) {
        searchProduct(context, keyword);
    }

    public void openMerchantCollection(Context context) {
        openMainActivity(context);
    }

    public void openServiceCollection(Context context) {
        openReviews(context);
    }

    public void gotoMorePromotionServices(Context context) {
        openQuestions(context);
    }

    /**
     * 城市选择，页面标题显示当前城市；结果以请求码222返回
     */
    public void openCityPicker(Context context, String currentCity) {
        shareLink(context, currentCity);
    }

    public void gotoCitySelect(Context context) {
        // Reads the current city's title at call time and sends it as text, the same as
        // openCityPicker does with an explicit name.
        shareLink(context, SharePreference.getCurrentCity(context).title);
    }

    /**
     * 服务订单列表，type 为订单种类（2 扫码支付、3 优惠买单、4 套餐券、5 代金券、6 酒店订单）
     */
    public void openPage(Context context, int type) {
        // The type number goes in the tab slot through showDetailTab. This overload sits beside
        // the inherited openPage(Context, Class, PageType) and is chosen by its (Context, int)
        // signature.
        showDetailTab(context, type);
    }
}
