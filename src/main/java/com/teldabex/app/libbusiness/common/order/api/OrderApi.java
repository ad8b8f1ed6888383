/*
 * Declares order, coupon, merchant and payment calls together with the small types they take. Each
 * call returns a Volley Request and reports results through a typed ApiService callback, whose
 * type parameters fix how many values come back and of which types. OrderType and OrderStatus
 * carry numeric codes read through getCode(), and OrderParam is the input of submitCouponRecord.
 */
package com.teldabex.app.libbusiness.common.order.api;

import com.android.volley.Request;
import com.h.a.response.FreightResult;
import com.h.a.response.PdRecordResponse;
import com.h.a.response.PdRecordSimpleResponse;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.entity.UserInfo;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface OrderApi {
    /**
     * Plain mutable holder passed to submitCouponRecord; nothing sets defaults, so the strings
     * start null and count starts at 0 until the caller fills them.
     */
    class OrderParam {
        public String title;
        public String subtitle;
        public int count;
    }

    /**
     * Codes do not follow declaration order and 1 is unused: taocanquanOrder has ordinal 1 but
     * code 4, and saomazhifuOrder has ordinal 4 but code 2, so ordinal() cannot stand in for
     * getCode().
     */
    public static enum OrderType {
        myOrder(0), taocanquanOrder(4), daijinquanOrder(5), youhuimaidanOrder(3), saomazhifuOrder(2), hotelOrder(
                6);
        /**
         * The initializer runs before the constructor body, which always overwrites it, so each
         * constant ends up with the code it declares.
         */
        int code = 0;

        OrderType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public static enum OrderStatus {
        /**
         * canceled is 0 and all is -1, so a code of 0 means canceled rather than no filter; the
         * other codes rise from 10 to 100.
         */
        all(-1), un_payed(10), un_consume(20), consumed(30), returned(100), canceled(0);
        int code = -1;

        OrderStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Builds a new mutable list on every call. Its five labels line up by position with the
         * first five constants, all through returned, so ordinal() indexes a label for those;
         * canceled, at ordinal 5, has no entry.
         */
        public static List<String> labels() {
            List<String> labels = new ArrayList<String>();
            labels.add("全部");
            labels.add("待付款");
            labels.add("待使用");
            labels.add("待评价");
            labels.add("退款");
            return labels;
        }
    }

    //订单列表
    Request loadOrderList(OrderType orderType, OrderStatus orderStatus, int page, int pageSize, ApiService.Callback1<List<CouponEntity>> callback);

    //订单列表
    Request loadCouponsPaged(int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> callback);

    //用户评价列表
    Request loadShopList(int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> callback);

    //订单详细
    Request loadCouponWithLists(Long couponId, ApiService.Callback3<ImageSpecEntity, List<CouponEntity>, List<CouponEntity>> callback);

    //取消订单
    Request cancelOrder(String orderId, ApiService.Callback1<String> callback);

    /**
     * Callback3 order here is CouponEntity, ImageSpecEntity, then a list, unlike
     * loadCouponWithLists, which passes ImageSpecEntity then two lists; the generic order decides
     * which argument is which.
     */
    Request loadOrderDetail(Long orderId, ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>> callback);

    //申请退款
    Request refundOrder(String orderId, ApiService.Callback1<String> callback);

    Request confirmPayment(String password, ApiService.Callback1<String> callback);
    //删除订单


    //优惠券 列表
    Request loadNearbyCoupons(long id, int page, int pageSize, ApiService.Callback1<List<CouponEntity>> callback);

    //优惠券 详细
    Request loadCouponDetail(Long couponId, ApiService.Callback2<CouponEntity, ImageSpecEntity> callback);

    //我的优惠券分组列表
    Request loadMerchantCategories(ApiService.Callback1<List<Entity[]>> callback);

    //我的退款 列表
    Request loadConsumeRecords(int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> callback);

    Request loadMerchantTypes(ApiService.Callback1<List<Entity>> callback);
    Request loadCategoryNames(ApiService.Callback1<List<Entity>> callback);

    Request checkSignStatus(ApiService.Callback1<String> callback);
    Request loadUserBalance(ApiService.Callback1<String> callback);

    //订单下单
    Request submitCouponRecord(Long couponId, OrderParam orderParam, ApiService.Callback1<String> callback);

    Request loadUsedCoupons(int pageNum, int pageSize, ApiService.Callback1<List<ImageSpecEntity>> callback);

    //通过订单Id获取订单详细
    Request loadMerchantList(Long categoryId, Long parentId, int distance, int pageSize, int pageNum, int sortType, ApiService.Callback1<List<ImageSpecEntity>> callback);

    ///// 有关金额
    //订单 支付信息
    Request loadOrderStatus(String orderId, ApiService.Callback2<String, Long> callback);
    //充值
    Request createPayment(Long cashPdId, UserInfo userInfo, ApiService.Callback1<PdRecordResponse> callback);

    Request loadCouponRecord(Long couponId, ApiService.Callback1<PdRecordSimpleResponse> callback);

    /**
     * Same callback shape as loadPaymentPage, a Long, a String and a Float, but keyed only by
     * orderId with no payment type.
     */
    Request loadPriceHistory(Long orderId, ApiService.Callback3<Long, String, Float> callback);

    //支付参数
    //金额详细
    Request loadPaymentPage(Long orderId, int paymentType, ApiService.Callback3<Long, String, Float> callback);
    //价税
    Request loadPayParams(BigDecimal amount, String paymentType, ApiService.Callback1<DetailedEntity> callback);
    //快递
    Request loadBankInfo(ApiService.Callback1<FreightResult> callback);

    //商品搜索接口
    Request loadMerchantListByName(String name, Long categoryId, int distance, int pageSize, int pageNum, int sortType, ApiService.Callback1<List<ImageSpecEntity>> callback);

    Request verifyCode(String verificationCode, String newPassword, ApiService.Callback1<String> callback);

    Request loadUserInfo(ApiService.Callback1<UserInfo> callback);

}
