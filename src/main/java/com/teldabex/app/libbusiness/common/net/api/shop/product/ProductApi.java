/*
 * Declares product catalogue requests on top of BaseApi. Each method returns a Volley Request and
 * hands its result to a Callback1, Callback2 or Callback3. ProductInfo is the plain data holder
 * delivered by loadProductInfo.
 */
package com.teldabex.app.libbusiness.common.net.api.shop.product;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;
import com.teldabex.app.libbusiness.common.net.api.shop.base.BaseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ProductApi extends BaseApi {

    Request loadCategories(Callback1<List<Integer>> cb);

    Request loadProducts(Long categoryId, int w, int len, Callback1<List<PriceDetailEntity>> cb);

    Request loadProduct(Long productId, Callback1<CartItem> cb);

    Request loadBrands(int w, int len, Callback1<List<CartItem>> cb);

    Request loadCoupons(int w, int len, Callback1<List<Order>> cb);

    /**
     * The Override marks this signature as one inherited from BaseApi and redeclared here
     * unchanged.
     */
    @Override
    Request loadStockTrend(Long productId, Callback3<Long, String, Float> cb);

    Request loadPriceRange(String keyword, Callback3<Integer, Integer, Float> cb);

    /**
     * Uses the same Callback3 of Long, String and Float as loadStockTrend and loadPriceHistory.
     */
    Request loadRecommendedProducts(String categoryId, Long productId, String name, Callback3<Long, String, Float> cb);

    Request checkStock(Long itemId, int qty, Callback2<Boolean, String> cb);

    /**
     * Seven positional arguments, with the boolean exclusive between two String keys, so callers
     * must keep the order.
     */
    Request searchProducts(String key, boolean exclusive, String otherKey, String otherValue,
                     int w, int len, Callback1<List<ImageDisplayEntity>> cb);

    Request loadProductInfo(Long productId, Callback1<ProductInfo> cb);

    Request loadKeywords(String keyword, Callback1<List<String>> cb);

    Request loadSearchCounts(String keyword, Callback1<HashMap<String, Integer>> cb);

    Request setFollowed(Long followerId, Callback1<Boolean> cb);

    Request setFavorite(Long favoriteId, Callback1<Boolean> cb);

    Request loadPriceHistory(Long orderId, Callback3<Long, String, Float> cb);

    /**
     * A mutable data holder with public fields. Reference fields start as null and the int and
     * float fields start as zero until they are assigned.
     */
    class ProductInfo {
        public String category;
        public String label;
        public String code;
        public int status;
        public Long productId;
        public String name;
        public String tag;
        public String remark;
        public String description;
        public String unit;
        public String coverUrl;
        public String imageUrl;
        public String detailUrl;
        public int sales;
        public String color;
        public String brand;
        public float rating;
        public String origin;
        public String style;
        public String season;
        public String material;
        public String size;

        /**
         * Starts as an empty ArrayList rather than null, so code can add to it or iterate it right
         * after construction.
         */
        public List<Attribute> attributes = new ArrayList<>();
    }
}
