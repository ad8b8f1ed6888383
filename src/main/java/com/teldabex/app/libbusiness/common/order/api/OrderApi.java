package com.teldabex.app.libbusiness.common.order.api;

import com.android.volley.Request;
import com.h.a.response.FreightResult;
import com.h.a.response.PdRecordResponse;
import com.h.a.response.PdRecordSimpleResponse;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.data.model.PayConfig;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every call takes its result through an ApiService callback and returns an l, so results come
 * back through the callback rather than the return value.
 */
public interface OrderApi {
    /**
     * Plain mutable fields with no checks; count may hold zero or a negative value.
     */
    class OrderParam {
        public String title;
        public String subtitle;
        public int count;
    }

    /**
     * Codes are not in declaration order, so ordinal() and getCode() differ: saomazhifuOrder has
     * ordinal 4 but code 2, and hotelOrder has ordinal 5 but code 6. Use getCode() wherever the
     * code is needed.
     */
    public static enum OrderType {
        myOrder(0), taocanquanOrder(4), daijinquanOrder(5), youhuimaidanOrder(3), saomazhifuOrder(2), hotelOrder(
                6);
        /**
         * The constructor always overwrites this default.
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
         * all carries -1 and canceled carries 0, so a code of 0 means canceled, not unset.
         * Ordinals differ from codes too: canceled is ordinal 5.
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
         * Five labels against six constants, so a label index does not line up with a constant's
         * ordinal. A new list is built on each call, so callers may change it freely.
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
    Request listOrders(OrderType orderType, OrderStatus orderStatus, int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> entityList1);

    //订单列表
    Request listOrdersByStatus(int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> entityList1);

    //用户评价列表
    Request listComments(int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> entityList1);

    //订单详细
    Request getOrderDetailWithItems(Long orderId, ApiService.Callback3<ImageSpecEntity, List<CouponEntity>, List<CouponEntity>> entityList);

    //取消订单
    Request cancelOrder(String orderId, String reason, ApiService.Callback1<String> entityList);

    Request getRefundDetail(Long orderId, ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>> entityList);

    //申请退款
    Request applyRefund(Long orderId, ApiService.Callback1<String> entityList);

    Request confirmOrder(String orderId, ApiService.Callback1<String> entityList);
    //删除订单
    Request deleteOrder(String orderId, ApiService.Callback1<String> entityList);


    //优惠券 列表
    Request listCoupons(long userId, int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> entityList);

    //优惠券 详细
    Request getCouponDetail(Long couponId, ApiService.Callback2<CouponEntity, ImageSpecEntity> entityList);

    //我的优惠券分组列表
    Request listGroups(ApiService.Callback1<List<Entity[]>> entityList1);

    //我的退款 列表
    Request listRefunds(int pageNum, int pageSize, ApiService.Callback1<List<CouponEntity>> entityList);

    Request listTabs(ApiService.Callback1<List<Entity>> entityList1);
    Request listServices(ApiService.Callback1<List<Entity>> entityList1);

    Request getServiceTel(ApiService.Callback1<String> entityList1);
    Request getHotline(ApiService.Callback1<String> hotline);

    //订单下单
    Request createOrder(Long shopId, OrderParam orderParam, ApiService.Callback1<String> entityList);

    Request listAfterSales(int pageNum, int pageSize, ApiService.Callback1<List<ImageSpecEntity>> callback);

    //通过订单Id获取订单详细
    Request listOrderItems(Long orderId, Long itemId, int pageNum, int pageSize, int fromType, int status, ApiService.Callback1<List<ImageSpecEntity>> callback);

    ///// 有关金额
    //订单 支付信息
    Request getPayInfo(String orderId, ApiService.Callback2<String, Long> entityList);
    //充值
    Request getPdRecord(Long userId, PayConfig payConfig, ApiService.Callback1<PdRecordResponse> entityList);

    /**
     * Looks the record up by an order number passed as Long, unlike getPayInfo, which takes a
     * String order id.
     */
    Request getPdRecordSimple(Long orderSn,ApiService.Callback1<PdRecordSimpleResponse> entityList1);

    /**
     * Same result shape as getPriceDetail: a Long, a String and a Float.
     */
    Request getOrderAmount(Long environmentId,ApiService.Callback3<Long, String, Float> entityList);

    //支付参数
    Request getPaySettings(ApiService.Callback1<PayConfig> configs);
    //金额详细
    Request getPriceDetail(Long orderId, int type, ApiService.Callback3<Long, String, Float> entityList1);
    //价税
    Request calculateFee(BigDecimal money, String direction, ApiService.Callback1<DetailedEntity> callback);
    //快递
    Request getFreight(ApiService.Callback1<FreightResult> entityList1);

    //商品搜索接口
    Request listItems(String keyword, Long categoryId, int pageNum, int pageSize, int type, int orderBy, ApiService.Callback1<List<ImageSpecEntity>> callback);

}
