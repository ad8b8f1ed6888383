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
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback4;
import com.teldabex.app.libbusiness.common.c.content.MessageApi;

import java.util.List;
import java.util.Map;

/**
 * Groups the shop sub-APIs. An implementation must supply all ten accessors, each returning one of
 * the nested interfaces below.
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

    interface OrderItemApi {

        Request loadOrderItems(Long skip, Callback1<List<Entity>> cb);

        Request deleteItem(Long orderItemId, Callback1<Boolean> cb);

        Request deleteItems(Long[] ids, Callback1<Boolean> cb);

        Request loadAddresses(Callback1<List<AddressEntity>> cb);

        Request saveAddress(AddressEntity address, Callback1<Boolean> cb);
    }

    interface FootprintApi {

        Request loadFootprints(Callback1<List<ImageEntity>> cb);

        Request loadFootprintsOf(Long skip, Callback1<List<ImageEntity>> cb);

        Request deleteFootprints(Long skip, Callback1<List<ImageEntity>> cb);
    }

    interface FavoriteApi {

        Request loadFavorites(Callback1<List<Entity>> cb);

        Request loadFavoritePrices(Long skip, Callback1<List<PriceEntity>> cb);
    }

    /**
     * Extends MessageApi, so any implementation must implement MessageApi's methods as well.
     */
    interface RecommendApi extends MessageApi {

        Request loadRecommendProducts(int w, int len, Callback1<List<PriceEntity>> cb);

        /**
         * Differs from the overload above only by the trailing keyword. Passing null for keyword
         * still picks this overload, because the argument count differs.
         */
        Request loadRecommendProducts(int w, int len, String keyword, Callback1<List<PriceEntity>> cb);

        Request loadRecommendBySearch(String keyword, int w, int len, Callback1<List<PriceEntity>> cb);

        /**
         * Unlike the other loaders here, the callback comes before the key parameter.
         */
        Request loadFeeds(Callback1<List<FeedItem>> cb, String key);

        Request loadFeedsOf(Callback1<List<FeedItem>> cb);

        Request loadRecommendByType(RecommendType recommendType, String keyword, Callback1<List<PriceEntity>> cb);

        /**
         * name() yields these identifiers exactly as written, so renaming a constant changes any
         * string built from it.
         */
        enum RecommendType {
            Type_GuessYouLike, Type_YouLike
        }
    }

    interface CartApi {

        Request loadCartItems(Callback1<List<Entity>> cb);

        Request loadCartItemsByOrder(Long userId, Callback1<List<OrderItemEntity>> cb);

        Request loadCartItemInfo(Long productId, Callback2<String, String> cb);

        /**
         * limit and offset are boxed Integer, so null can be passed, unlike the int w/len pairs
         * elsewhere.
         */
        Request loadReportItems(Long reportId, Integer limit, Integer offset, Callback2<ReportEntity, List<OrderItemEntity>> cb);

        Request addToCart(Long productId, Long qty, Integer status, boolean flag, Callback1<String> cb);

        Request submitReport(Long productId, String appraise, String level, String remark, Callback1<ReportEntity> cb);

        Request loadCartByKey(String key, Callback1<List<OrderItemEntity>> cb);

        Request loadCartItem(Long priceId, Callback1<OrderItemEntity> cb);

        Request updateCartItem(Long itemId, Callback1<OrderItemEntity> cb);

        Request removeCartItem(Long optId, Callback1<String> cb);

        Request loadReports(Integer limit, Integer offset, Callback1<List<ReportEntity>> cb);
    }

    interface SortApi {

        Request loadSortTypes(Callback1<List<Entity>> cb);

        Request loadSortItems(Long typeId, Callback1<Map<Entity, List<ImageEntity>>> cb);

        Request loadSortedProducts(Long typeId, Long brandId, SortType sort, int w, int len, Callback1<List<PriceEntity>> cb);

        /**
         * eq, gt and lt are independent booleans, so any combination, including all or none, can
         * be passed.
         */
        Request loadSortedProductsByFilter(Long typeId, String search, Integer categoryId, String key, SortType type,
                                     boolean eq, boolean gt, boolean lt, int w, int len, Callback1<List<PriceEntity>> cb);

        /**
         * valueOf() is case-sensitive and matches these lower-case names only. For example,
         * "price_up" resolves, but "PRICE_UP" throws IllegalArgumentException.
         */
        enum SortType {
            synthetical, sales_volume, price_up, price_down
        }
    }

    interface CommentApi {

        Request loadCommentCount(Callback1<Integer> cb);

        /**
         * All four callback slots have the type List<CartItem>, so the compiler cannot catch them
         * delivered in the wrong order.
         */
        Request loadCommentSummary(Callback4<List<CartItem>, List<CartItem>, List<CartItem>, List<CartItem>> cb);

        Request loadComments(Long productId, int w, Callback1<List<CartItem>> cb);

        Request loadCommentsByIds(Long[] ids, Callback1<List<CartItem>> cb);

        Request loadCommentsByTag(Long productId, CommentTag tag, int w, int len, Callback2<List<CommentEntity>, Integer> cb);

        Request likeComment(Long commentId, Callback1<Boolean> cb);

        Request addComment(Long orderItemId, Callback4<CartItem, List<PriceSpec>, List<EntityGroup>, Boolean> cb);

        Request replyToComment(Long commentId, String content, String replyId, Callback1<Boolean> cb);

        Request updateComment(Long commentId, String content, Callback1<Boolean> cb);

        Request removeComment(Long commentId, String reason, Callback1<Boolean> cb);

        Request loadCommentCounter(Long productId, String key, int w, Callback1<CounterEntity> cb);

        Request loadCommentProducts(Long productId, String key, int w, Callback2<List<ProductEntity>, AddressEntity> cb);

        Request loadCommentImages(Long id, Callback1<List<ImageDetailEntity>> cb);

        /**
         * none is ordinal 0 and img is ordinal 4. Reordering the constants shifts ordinal() for
         * every later tag.
         */
        enum CommentTag {
            none, good, middle, low, img
        }
    }

    interface ReviewApi {

        Request loadPlacement(Long productId, Callback1<Placement> cb);
    }

    interface RefundApi {

        /**
         * Five String parameters sit side by side, so passing them in the wrong order still
         * compiles.
         */
        Request applyRefund(Integer orderStatus, String orderIds, String productIds, String entities,
                      String skuIds, Long id, String images, Callback1<Order> cb);

        Request loadRefund(Long orderNum, Callback1<Order> cb);

        Request loadRefundProducts(String keyword, Callback2<List<ProductEntity>, AddressEntity> cb);

        Request loadRefundPrices(String keyword, Long userId, Callback1<Map<Long, List<PriceEntity>>> cb);
    }

    interface OrderListApi {

        Request loadOrderStatuses(Callback1<List<Entity>> cb);

        Request loadOrdersByStatus(OrderStatus orderStatus, int w, int len, Callback1<List<Order>> cb);

        Request countOrders(Long userId, Callback1<Integer> cb);

        Request countOrderItems(Long userId, Callback1<Integer> cb);

        Request loadOrderStatus(Long productId, Callback1<OrderStatus> cb);

        Request loadOrderDetail(Long orderId, Callback2<Order, List<CartItem>> cb);

        Request loadRefundDetail(Long nextPage, Callback2<Refund, AddressEntity> cb);

        Request loadOrders(int w, int len, Callback1<List<CommentEntity>> cb);

        Request loadRefunds(int w, int len, Callback1<List<Refund>> cb);

        Request submitOrder(Long productId, Long userId, String appraise, Callback1<Integer> cb);

        Request confirmOrder(Long orderId, Long userId, String appraise, String level, Callback1<Boolean> cb);

        Request updateOrderState(Long orderId, boolean isCancelled, Callback1<Integer> cb);

        Request cancelOrder(Long orderId, Callback1<Boolean> cb);

        Request loadOrderExtras(String key, Long orderId, Callback2<String, List<BaseEntity>> cb);

        Request deleteOrder(String entities, Long skuIds, Long userId, Callback1<Boolean> cb);

        /**
         * Each constant has its own getLabelRes body, which makes each one an anonymous subclass.
         * getClass() therefore differs per constant, while getDeclaringClass() returns
         * OrderStatus.
         */
        enum OrderStatus {
            none {
                @Override
                public int getLabelRes() {
                    // none still returns a string resource id, just the empty one, so callers can
                    // resolve a label for every status.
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

            /**
             * Abstract, so a new constant without its own getLabelRes body fails to compile. The
             * result is an Android R.string resource id, not the text itself.
             */
            public abstract int getLabelRes();
        }

    }
}
