/*
 * Declares the request contract for shop orders as one top-level interface whose ten accessors
 * each return one of the nested request groups. Every request method returns a Volley Request and
 * passes its result to an ApiService callback. Callback1, Callback2 or Callback4 is chosen by how
 * many values the result has. No shared state or call order is declared here. The nested enums
 * supply typed arguments, and OrderStatus also maps each order state to a string resource id.
 */
package com.teldabex.app.libbusiness.common.net.api.shop.order;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.BaseEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.CounterEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageDetailEntity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.PriceSpec;
import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.common.model.Refund;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback4;
import com.teldabex.app.libbusiness.common.c.content.MessageApi;

import java.util.List;
import java.util.Map;

/**
 * Callers reach every nested group through these accessors, so adding a group takes both a nested
 * interface and a matching accessor here.
 */
public interface OrderApi {

    RecommendApi recommendApi();

    CartApi cartApi();

    OrderListApi orderListApi();

    FavoriteApi favoriteApi();

    FootprintApi footprintApi();

    OrderItemApi orderItemApi();

    CommentApi commentApi();

    RefundApi refundApi();

    ReviewApi reviewApi();

    SortApi sortApi();

    /**
     * The payload types here mix cart and address values: listCartItems delivers AddressEntity
     * values, updateCartItem takes an AddressEntity, and listCartAddresses delivers plain Entity
     * values.
     */
    interface OrderItemApi {

        Request listCartAddresses(Long step, Callback1<List<Entity>> callback);

        Request removeCartItem(Long cartId, Callback1<Boolean> callback);

        /**
         * Takes a whole array of ids in one request and reports a single Boolean for the batch.
         */
        Request deleteCartItems(Long[] entityIds, Callback1<Boolean> callback);

        Request listCartItems(Callback1<List<AddressEntity>> callback);

        Request updateCartItem(AddressEntity address, Callback1<Boolean> callback);

        /**
         * The count is a primitive int, so it can't be null, unlike the boxed Long cartId.
         */
        Request updateCartItemCount(Long cartId, int count, Callback1<Boolean> callback);

        Request deleteAddresses(Long[] entityIds, Callback1<Boolean> callback);

        Request setDefaultAddress(Long entityId, Callback1<Boolean> callback);

    }

    /**
     * All three reads deliver a List of ImageEntity. getSubCategories and getCategoryTree take the
     * same Long typeId argument.
     */
    interface FootprintApi {

        Request getRootCategories(Callback1<List<ImageEntity>> callback);

        Request getSubCategories(Long typeId, Callback1<List<ImageEntity>> callback);

        Request getCategoryTree(Long typeId, Callback1<List<ImageEntity>> callback);

    }

    interface FavoriteApi {

        Request fetchCategories(ApiService.Callback1<List<Entity>> callback);

        Request fetchCategoryGoods(Long categoryId, ApiService.Callback1<List<PriceEntity>> callback);

    }

    /**
     * Because this extends MessageApi, an implementation must also provide every MessageApi member
     * alongside these goods queries.
     */
    interface RecommendApi extends MessageApi {

        /**
         * page and pageSize are primitive ints, as in searchGoods and fetchGoodsBySubject, so
         * paging arguments are always present.
         */
        Request fetchRecommendGoods(int page, int pageSize, ApiService.Callback1<List<PriceEntity>> callback);

        Request searchGoods(int page, int pageSize, String keywords, ApiService.Callback1<List<PriceEntity>> callback);

        Request fetchGoodsBySubject(String id, int page, int pageSize, ApiService.Callback1<List<PriceEntity>> callback);

        /**
         * The callback comes first and channelId second here, the reverse of the parameter order
         * in the sibling methods.
         */
        Request fetchGoodsByChannel(ApiService.Callback1<List<FeedItem>> callback, String channelId);

        Request fetchIndexGoods(ApiService.Callback1<List<FeedItem>> callback);

        /**
         * The RecommendType value chooses which of the two recommendation lists is requested for
         * the given id.
         */
        Request fetchGuessOrPopularGoods(RecommendType type, String id, ApiService.Callback1<List<PriceEntity>> callback);

        enum RecommendType {
            Type_GuessYouLike, Type_YouLike
        }

    }

    /**
     * Ids are boxed Longs and the paging values boxed Integers, so the compiler accepts null for
     * any of them.
     */
    interface CartApi {

        Request fetchMembers(Callback1<List<Entity>> callback);

        Request fetchSchedules(Long pid, Callback1<List<OrderItemEntity>> callback);

        Request fetchStatus(Long pid, Callback2<String, String> callback);

        /**
         * Callback2 delivers a ReportEntity together with the list of OrderItemEntity values from
         * the same request.
         */
        Request fetchPagedOrders(Long pid, Integer pos, Integer limit, Callback2<ReportEntity, List<OrderItemEntity>> callback);

        /**
         * The boolean isText is passed alongside the quantity, and the outcome comes back as a
         * String.
         */
        Request updateQuantity(Long orderId, Long itemId, Integer qty, boolean isText, Callback1<String> callback);

        Request submitBooking(Long orderId, String name, String hname, String time, Callback1<ReportEntity> callback);

        Request searchSchedules(String query, Callback1<List<OrderItemEntity>> callback);

        Request fetchDetail(Long slotId, Callback1<OrderItemEntity> callback);

        Request fetchSummary(Long pid, Callback1<OrderItemEntity> callback);

        Request cancelBooking(Long orderId, Callback1<String> callback);

        Request fetchOrders(Integer pos, Integer limit, Callback1<List<ReportEntity>> callback);

    }

    /**
     * Groups the keyword, category-tree and goods-list queries that share the SortType ordering
     * enum.
     */
    interface SortApi {

        Request getHotKeywords(ApiService.Callback1<List<Entity>> callback);

        /**
         * The result maps each Entity to its own list of ImageEntity children.
         */
        Request getCategoryTree(Long entityId, ApiService.Callback1<Map<Entity, List<ImageEntity>>> callback);

        Request getGoodsList(Long entityId, Long ugcId, SortApi.SortType sortType, int page, int pageSize, ApiService.Callback1<List<PriceEntity>> callback);

        /**
         * Eleven positional arguments, with three adjacent boolean filters, so callers must keep
         * the exact order; storeId is an Integer and brandId a String.
         */
        Request searchGoods(Long categoryId, String keyword, Integer storeId, String brandId, SortApi.SortType sortType, boolean inStockFilter, boolean juanpiFilter, boolean tuangouFilter, int page, int pageSize, ApiService.Callback1<List<PriceEntity>> callback);

        enum SortType {
            synthetical, sales_volume, price_up, price_down
        }

    }

    interface CommentApi {

        Request getGoodsCount(Callback1<Integer> callback);

        /**
         * One Callback4 delivers four separate CommodityEntity lists from a single request.
         */
        Request getGoodsGroups(Callback4<List<CommodityEntity>, List<CommodityEntity>, List<CommodityEntity>, List<CommodityEntity>> callback);

        Request getGoodsPage(Long goodsTypeId, int pageNum, Callback1<List<CommodityEntity>> callback);

        Request getGoodsByIds(Long[] ids, Callback1<List<CommodityEntity>> callback);

        /**
         * Callback2 delivers the page of CommentEntity values together with an Integer.
         */
        Request getGoodsReviews(Long goodsId, CommentTag tag, int pageIndex, int pageSize, Callback2<List<CommentEntity>, Integer> callback);

        Request isGoodsFavorite(Long goodsId, Callback1<Boolean> callback);

        /**
         * Keyed by skuId rather than goodsId, and delivers four values in one callback: the
         * CommodityEntity, its PriceSpec list, EntityGroup list and a Boolean.
         */
        Request getGoodsDetail(Long skuId, Callback4<CommodityEntity, List<PriceSpec>, List<EntityGroup>, Boolean> callback);

        Request submitOrderComment(Long entityId, String content, String feedback, Callback1<Boolean> callback);

        Request cancelOrder(Long entityId, String reason, Callback1<Boolean> callback);

        Request removeFavorite(Long entityId, String key, Callback1<Boolean> callback);

        Request getGoodsStock(Long skuId, String upc, int count, Callback1<CounterEntity> callback);

        /**
         * Takes the same goodsId, upc and count triple as getGoodsStock and delivers a product
         * list together with an AddressEntity.
         */
        Request getOrderForms(Long goodsId, String upc, int count, Callback2<List<ProductEntity>, AddressEntity> callback);

        Request getBrands(Long goodsTypeId, Callback1<List<ImageDetailEntity>> callback);

        Request addConsult(Long goodsId, String content, Callback1<Boolean> callback);

        enum CommentTag {
            none, good, middle, low, img
        }

    }

    /**
     * Holds a single request that delivers a Placement for a goods id.
     */
    interface ReviewApi {

        Request getGoodsDetail(Long goodsId, ApiService.Callback1<Placement> callback);

    }

    interface RefundApi {

        /**
         * Seven positional arguments, mixing Integer, String and Long types, precede the callback,
         * so argument order must match exactly.
         */
        Request fetchProductDetail(Integer ksorflag, String productId, String productType, String orderType, String markets, Long earnestId, String categoryId, ApiService.Callback1<Order> callback1);

        Request fetchProductDetailById(Long productType, ApiService.Callback1<Order> callback1);

        Request fetchCartItems(String productIds, ApiService.Callback2<List<ProductEntity>, AddressEntity> callback);

        /**
         * The result is a map from Long keys to lists of PriceEntity.
         */
        Request fetchPromotionGoods(String cartItems, Long areaId, ApiService.Callback1<Map<Long, List<PriceEntity>>> callback);

    }

    interface OrderListApi {

        Request getRegionList(ApiService.Callback1<List<Entity>> callback);

        /**
         * Takes an OrderStatus constant, so the requested status comes from the enum declared
         * below.
         */
        Request getOrderListByStatus(OrderStatus status, int page, int pageSize, ApiService.Callback1<List<Order>> callback);

        Request rejectRefund(Long orderId, ApiService.Callback1<Integer> callback);


        Request getOrderStatus(Long orderId, ApiService.Callback1<OrderStatus> callback);

        /**
         * Callback2 delivers the Order and its CartItem list from the same request.
         */
        Request getOrderDetail(Long orderId, ApiService.Callback2<Order,List<CartItem>> callback);

        Request getAfterSaleDetail(Long returnId, ApiService.Callback2<Refund, AddressEntity> callback);

        Request getCommentList(int page, int pageSize, ApiService.Callback1<List<CommentEntity>> callback);

        Request getAfterSaleList(int page, int pageSize, ApiService.Callback1<List<Refund>> callback);

        Request submitComment(Long orderId, Long goodsId, String content, ApiService.Callback1<Integer> callback);

        Request submitRefund(Long orderId, Long goodsId, String mobile, String reason, ApiService.Callback1<Boolean> callback);

        Request setOrderFlag(Long orderId, boolean flag, ApiService.Callback1<Integer> callback);

        Request cancelOrder(Long orderId, String reason, ApiService.Callback1<Integer> callback);

        /**
         * Delivers a String together with a list of BaseEntity values for the given expressCode
         * and orderId.
         */
        Request getLogisticsInfo(String expressCode, Long orderId, ApiService.Callback2<String, List<BaseEntity>> callback);

        Request deleteOrder(Long orderId, ApiService.Callback1<Boolean> callback);

        /**
         * Each constant overrides the abstract getLabelRes. A new constant that lacks its own
         * override fails to compile, so every status always has a label.
         */
        enum OrderStatus {
            none {
                @Override
                public int getLabelRes() {
                    // none maps to an empty-string resource, so it can be displayed without
                    // showing any text.
                    return R.string.empty_str;
                }
            }, un_payed {
                @Override
                public int getLabelRes() {
                    return R.string.wait_to_pay;
                }
            }, un_delivered {
                @Override
                public int getLabelRes() {
                    return R.string.wait_to_send_good;
                }
            }, un_signed {
                @Override
                public int getLabelRes() {
                    return R.string.wait_to_receive;
                }
            }, un_comment {
                @Override
                public int getLabelRes() {
                    return R.string.wait_to_comment;
                }
            }, commented {
                @Override
                public int getLabelRes() {
                    return R.string.commented;
                }
            }, un_commentable {
                @Override
                public int getLabelRes() {
                    return R.string.un_commentable;
                }
            }, done {
                @Override
                public int getLabelRes() {
                    return R.string.done;
                }
            }, canceled {
                @Override
                public int getLabelRes() {
                    return R.string.canceled;
                }
            };

            public abstract int getLabelRes();
        }

        /**
         * Declared after the enum, but it is still a request method of OrderListApi.
         */
        Request confirmReceipt(String expressCode, Long expressId, Long returnGoodsLogId, ApiService.Callback1<Boolean> callback);

    }
}
