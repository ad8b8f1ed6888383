/*
 * Hands out the implementation behind each OrderApi accessor, one class per accessor. The
 * instances live in static fields, so all ServiceLocator objects share them. Each accessor builds
 * its instance on the first call and returns that same object afterwards.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.api.impl.remote.MallApi;

// Lazily creates one shared instance of each service.
public class ServiceLocator implements OrderApi {
    /**
     * Field names do not match what they hold: accountService holds the footprint implementation,
     * productService the favorite one, and so on, so go by the accessor that fills each field.
     */
    private static FootprintApi accountService = null;
    private static FavoriteApi productService = null;
    private static RecommendApi categoryService = null;
    private static CommentApi cartService = null;
    private static OrderItemApi orderService = null;
    private static RefundApi promotionService = null;
    private static SortApi searchService = null;
    private static OrderListApi recommendService = null;
    private static ReviewApi bannerService = null;
    private static CartApi goodsListService = null;

    public ServiceLocator() {
    }

    @Override
    public FootprintApi footprintApi() {
        if (accountService == null) {
            // Created only while the field is null. Later calls reuse it, so any state the
            // instance keeps lasts as long as the loaded class.
            accountService = new CategoryApi();
        }
        return accountService;
    }

    @Override
    public FavoriteApi favoriteApi() {
        if (productService == null) {
            productService = new CategoryApi2();
        }
        return productService;
    }

    @Override
    public RecommendApi recommendApi() {
        if (categoryService == null) {
            categoryService = new GoodsListApi();
        }
        return categoryService;
    }

    @Override
    public CommentApi commentApi() {
        if (cartService == null) {
            cartService = new GoodsApi();
        }
        return cartService;
    }

    @Override
    public OrderItemApi orderItemApi() {
        if (orderService == null) {
            orderService = new ShoppingCartApi();
        }
        return orderService;
    }


    @Override
    public RefundApi refundApi() {
        if (promotionService == null) {
            promotionService = new ProductApi();
        }
        return promotionService;
    }

    @Override
    public SortApi sortApi() {
        if (searchService == null) {
            searchService = new GoodsApiImpl();
        }
        return searchService;
    }


    @Override
    public OrderListApi orderListApi() {
        if (recommendService == null) {
            recommendService = new OrderServiceImpl();
        }
        return recommendService;
    }

    @Override
    public ReviewApi reviewApi() {
        if (bannerService == null) {
            bannerService = new GoodsDetailApiImpl();
        }
        return bannerService;
    }

    @Override
    public CartApi cartApi() {
        if (goodsListService == null) {
            // MallApi is the one implementation here imported from another package; the other nine
            // are referenced without an import.
            goodsListService = new MallApi();
        }
        return goodsListService;
    }
}
