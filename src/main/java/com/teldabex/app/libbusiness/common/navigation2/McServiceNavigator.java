package com.teldabex.app.libbusiness.common.navigation2;

import android.content.Context;

import com.teldabex.app.libbusiness.common.activity.service.mcservice.McSrvCommonActivity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.fragment.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.shop.detail.DetailActions;

/**
 * Maps detail actions to service pages hosted in McSrvCommonActivity. Several methods share a
 * target page and differ only in which argument slots they fill.
 */
public class McServiceNavigator extends ServiceNavigator implements DetailActions {
    @Override
    public void showDetailTab(Context context, int tabId) {
        Navigator.NavArgs args = createArgs();
        // This is the only method in these navigators that passes a tab rather than an id or text.
        args.setTab(tabId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_list, args);
    }

    @Override
    public void openProductDetail(Context context, CouponEntity couponInfo) {
        Navigator.NavArgs args = createArgs();
        args.setCoupon(couponInfo);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_order_form, args);
    }

    @Override
    public void openSpecSelector(Context context, ImageSpecEntity spec) {
        Navigator.NavArgs args = createArgs();
        // spec must not be null, or reading title throws NullPointerException. Only the title
        // reaches the page.
        args.setText(spec.title);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchant_preferential_payment, args);
    }

    @Override
    public void openProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_merchant_home, args);
    }

    @Override
    public void openProductWithSku(Context context, Long productId, Long skuId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        // skuId is turned into text by concatenation: 42 becomes "42", and a null skuId becomes
        // "null" rather than failing.
        args.setText(skuId + "");
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_service_detail, args);
    }

    @Override
    public void openProductWithSource(Context context, Long productId, String source) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        args.setText(source);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_detail, args);
    }

    @Override
    public void addProductToCart(Context context, CouponEntity product) {
        Navigator.NavArgs args = createArgs();
        args.setCoupon(product);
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
        // Both slots are set: id holds productId, and ids holds productId again at index 0 with
        // skuId at index 1.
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
        args.setText(shareUrl);
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_city_select, args);
    }

    @Override
    public void commentProduct(Context context, Long productId) {
        Navigator.NavArgs args = createArgs();
        args.setId(productId);
        // Opens the same page as openProductWithSource but sets no text, so that page must handle
        // the text being absent.
        openPageWithArgs(context, McSrvCommonActivity.class, PageType.srv_online_order_detail, args);
    }

    @Override
    public void searchProduct(Context context, String keyword) {
        Navigator.NavArgs args = createArgs();
        args.setText(keyword);
        // Opens the same page as favoriteProductSku. Here only text is set, where that method sets
        // id and ids.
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
}
