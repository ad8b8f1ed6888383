package com.teldabex.app.libbusiness.common.shop.detail;

import android.content.Context;

import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.shop.ShopActions;

/**
 * Product detail actions on top of the shop openers; products are passed either as a CouponEntity
 * or by id.
 */
public interface DetailActions extends ShopActions {

    /**
     * 拉起商品详情界面
     *
     * @param context 上下文
     * @param product product entity
     */
    void openProductDetail(Context context, CouponEntity product);

    /**
     * 拉起商品详情界面，并跳转对应详情 tab
     *
     * @param context 上下文
     * @param tab     模块索引
     */
    void showDetailTab(Context context, int tab);

    /**
     * 打开商品规格选择器
     *
     * @param context 上下文
     * @param image   spec image
     */
    void openSpecSelector(Context context, ImageSpecEntity image);

    /**
     * Opens by product id only; openProductWithSku adds a sku id and openProductWithSource a
     * label.
     */
    void openProduct(Context context, Long productId);

    /**
     * 打开商品（标记来源）
     *
     * @param context 上下文
     * @param img     商品 图片
     * @param label   标记来源
     */
    void openProductWithSource(Context context, Long img, String label);

    void openProductWithSku(Context context, Long productId, Long skuId);

    /**
     * 加入购物车
     *
     * @param context
     * @param entity
     */
    void addProductToCart(Context context, CouponEntity entity);

    /**
     * 收藏商品
     *
     * @param context 上下文
     * @param itemId item id
     */
    void favoriteProduct(Context context, Long itemId);

    /**
     * 取消收藏商品
     *
     * @param context 上下文
     * @param itemId item id
     */
    void unfavoriteProduct(Context context, Long itemId);

    /**
     * 收藏商品
     *
     * @param context 上下文
     * @param entityId item id
     */
    void favoriteProductSku(Context context, Long entityId, Long skuId);

    /**
     * 分享商品
     *
     * @param context 上下文
     * @param iconUrl 图标 url 地址
     */
    void shareProduct(Context context, Long iconUrl);

    /**
     * 分享链接
     *
     * @param context 上下文
     * @param subject sub tab id
     */
    void shareLink(Context context, String subject);


    /**
     * 评论商品
     *
     * @param context 上下文
     * @param iconUrl 图标 url 地址
     */
    void commentProduct(Context context, Long iconUrl);

    /**
     * 搜索商品
     *
     * @param context 上下文
     * @param keyword 搜索关键词
     */
    void searchProduct(Context context, String keyword);

    /**
     * 举报商品
     *
     * @param context 上下文
     * @param itemId item id
     */
    void reportProduct(Context context, Long itemId);

    /**
     * 拉起主界面
     *
     * @param context 上下文
     */
    void openMainActivity(Context context);

    /**
     * These three take only a Context; no product id is passed.
     */
    void openReviews(Context context);

    void openQuestions(Context context);

    void openRecommendations(Context context);
}
