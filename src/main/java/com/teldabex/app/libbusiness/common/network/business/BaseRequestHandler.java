/*
 * Implements OrderApi by turning each order, coupon, merchant, area, payment and account call into
 * a Volley Request that it returns without adding it to any queue. Every method follows the same
 * path: fill a request-parameter object from its arguments and from inherited values (getToken()
 * or getExtra(), getLatitude(), getLongitude(), getUserId(), getSessionId()), then wrap it with a
 * listener that tests the response with isSuccess. On success the listener converts the response
 * model into CouponEntity, ImageSpecEntity, Entity, DetailedEntity or UserInfo, by hand or through
 * DataConverter, and passes it to the caller's callback. Most methods send transport failures to
 * createErrorListener(). A few install their own error listener instead, and some report nothing
 * on a failed response. The class keeps no fields of its own, so the only state the methods share
 * is what the inherited getters return at the moment each request is built.
 */
package com.teldabex.app.libbusiness.common.network.business;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.AwayStore;
import com.h.a.model.GroupArea;
import com.h.a.model.GroupGoods;
import com.h.a.model.GroupOrder;
import com.h.a.model.GroupOrder2;
import com.h.a.model.GroupService;
import com.h.a.model.MyselfGroupOrder;
import com.h.a.model.MyselfGroupOrderLine;
import com.h.a.model.PGroup;
import com.h.a.model.POrderDetails;
import com.h.a.model.PayPage;
import com.h.a.model.RecommendStoreInfo;
import com.h.a.model.WeiXinPayment;
import com.h.a.request.AllCityListApi;
import com.h.a.request.AllCityListRequest;
import com.h.a.request.AreaParentListApi;
import com.h.a.request.AreaParentListRequest;
import com.h.a.request.AwayStoreListApi;
import com.h.a.request.AwayStoreListRequest;
import com.h.a.request.CashSaveRequest;
import com.h.a.request.CashSaveTask;
import com.client.api.request.CancelOrderApi;
import com.client.api.request.CancelOrderRequest;
import com.client.api.request.CheckSignStatusApi;
import com.client.api.request.CheckSignStatusRequest;
import com.client.api.request.ConfirmPaymentApi;
import com.client.api.request.ConfirmPaymentRequest;
import com.h.a.request.FreePoundageApi;
import com.h.a.request.FreePoundageRequest;
import com.client.api.request.LoadCategoryNamesApi;
import com.client.api.request.LoadCategoryNamesRequest;
import com.client.api.request.LoadConsumeRecordsApi;
import com.client.api.request.LoadConsumeRecordsRequest;
import com.client.api.request.LoadCouponDetailApi;
import com.client.api.request.LoadCouponDetailRequest;
import com.client.api.request.LoadCouponRecordApi;
import com.client.api.request.LoadCouponRecordRequest;
import com.client.api.request.LoadMerchantListApi;
import com.client.api.request.LoadMerchantListByNameApi;
import com.client.api.request.LoadMerchantListByNameRequest;
import com.client.api.request.LoadMerchantListRequest;
import com.client.api.request.LoadOrderListApi;
import com.client.api.request.LoadOrderListRequest;
import com.client.api.request.LoadOrderStatusApi;
import com.client.api.request.LoadOrderStatusRequest;
import com.client.api.request.LoadPayParamsApi;
import com.client.api.request.LoadPayParamsRequest;
import com.client.api.request.LoadPaymentPageApi;
import com.client.api.request.LoadPaymentPageRequest;
import com.client.api.request.LoadPriceHistoryApi;
import com.client.api.request.LoadPriceHistoryRequest;
import com.client.api.request.LoadUserInfoApi;
import com.client.api.request.LoadUserInfoRequest;
import com.h.a.request.MoneyPasswordRequest;
import com.h.a.request.MoneyPasswordTask;
import com.h.a.request.PasswordSaveRequest;
import com.h.a.request.PasswordSaveTask;
import com.h.a.request.PromotionGoodsListCall;
import com.h.a.request.PromotionGoodsListRequest;
import com.h.a.request.RecommendStoreListCall;
import com.h.a.request.RecommendStoreListRequest;
import com.client.api.request.RefundOrderApi;
import com.client.api.request.RefundOrderRequest;
import com.h.a.request.StoreInfoCall;
import com.h.a.request.StoreInfoRequest2;
import com.client.api.request.SubmitCouponRecordApi;
import com.client.api.request.SubmitCouponRecordRequest;
import com.h.a.request.UnusedOrderDetailsCall;
import com.h.a.request.UnusedOrderDetailsRequest;
import com.h.a.request.YouLikeStoreListCall;
import com.h.a.request.YouLikeStoreListRequest;
import com.h.a.response.AckResult;
import com.h.a.response.AreaArrayResult;
import com.h.a.response.AreaListResult;
import com.h.a.response.AreaResult;
import com.h.a.response.AwayStoreResult;
import com.h.a.response.BareResponse;
import com.h.a.response.CloudCashResponse;
import com.h.a.response.FreightResult;
import com.h.a.response.GroupGoodsResult;
import com.h.a.response.HotSearchResult;
import com.h.a.response.KeyWordResult;
import com.h.a.response.LoginNameResponse;
import com.h.a.response.MyselfOrderLineResult;
import com.h.a.response.MyselfOrderResult;
import com.h.a.response.OkResult;
import com.h.a.response.OrderDetailsData;
import com.h.a.response.OrderResult;
import com.h.a.response.PayPageResult;
import com.h.a.response.PayResponse;
import com.h.a.response.PdRecordResponse;
import com.h.a.response.PdRecordSimpleResponse;
import com.h.a.response.RecommStoreResult;
import com.h.a.response.RetResponse;
import com.h.a.response.RetStatusResponse;
import com.h.a.response.SearchStoreResult;
import com.h.a.response.StoreInfoData;
import com.h.a.response.SuccessResult;
import com.h.a.response.YouLikeData;
import com.h.a.response.YouLikeResult;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.DetailedEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.entity.UserInfo;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.order.api.OrderApi;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单、优惠券与商户相关的网络请求处理类
 */
public class BaseRequestHandler extends ApiServiceImpl.LocationParams implements OrderApi {

    /**
     * Builds the request from getExtra(), the current coordinates widened to double and the given
     * area id. A successful response has its getYouLike() list converted by
     * DataConverter.toCouponEntityListGG, and that list goes to onSuccess. A failed response goes
     * to onError with code "-1" and the server message. Transport errors go to the shared error
     * listener.
     */
    @Override
    public Request loadNearbyCoupons(final long id, int page, int pageSize, final ApiService.Callback1<List<CouponEntity>> callback) {
        YouLikeStoreListRequest request = new YouLikeStoreListRequest(getExtra());
        request.setStoreLat((double) getLatitude());
        request.setStoreLon((double) getLongitude());
        request.setAreaId(id);
        return new YouLikeStoreListCall(request, new Response.Listener<YouLikeData>() {
            @Override
            public void onResponse(YouLikeData response) {
                if (isSuccess(response)) {
                    List<CouponEntity> couponEntityListGG = DataConverter.toCouponEntityListGG(response.getYouLike());
                    callback.onSuccess(couponEntityListGG);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Requests one page of the user's orders and maps each order into a CouponEntity whose status
     * and statusName come from two switches. The first switch uses the requested filter and the
     * second uses the order's own status, and the second wins where both apply.
     */
    @Override
    public Request loadOrderList(OrderType orderType, final OrderStatus orderStatus, int page, int pageSize, final ApiService.Callback1<List<CouponEntity>> callback) {
        LoadOrderListApi orderListApi = new LoadOrderListApi(getToken());
        // An order type whose code is 0 sends no type at all, so the server is not filtered by
        // type.
        if (orderType.getCode() != 0) {
            orderListApi.setOrderType(orderType.getCode());
        }
        // The caller's page number is sent plus one, so page 0 goes out as 1. pageSize is sent
        // unchanged.
        orderListApi.setPage(page + 1);
        orderListApi.setPageSize(pageSize);
        // 扫码支付和优惠买单订单不按状态筛选
        boolean shibai = orderType == OrderType.saomazhifuOrder || orderType == OrderType.youhuimaidanOrder ? true : false;
        // Besides the two order types excluded above, a negative status code also leaves the
        // status filter off.
        if (orderStatus.getCode() >= 0 && !shibai) {
            orderListApi.setOrderStatus(orderStatus.getCode());
        }

        return new LoadOrderListRequest(orderListApi, new Response.Listener<MyselfOrderResult>() {
            @Override
            public void onResponse(MyselfOrderResult response) {
                if (isSuccess(response)) {
                    List<CouponEntity> list = new ArrayList<>();
                    // A successful response whose list is null still reaches onSuccess, with an
                    // empty list.
                    List<MyselfGroupOrder> groupOrderList = response.getMyselfOrderList();
                    if (groupOrderList != null) {
                        for (MyselfGroupOrder groupOrder : groupOrderList) {
                            CouponEntity coupon = new CouponEntity();
                            coupon.description = groupOrder.getLocalGroupName();
                            coupon.orderState = DataConverter.toInt(groupOrder.getOrderStatus());
                            coupon.entityId = groupOrder.getId();
                            // The chained assignment gives totalPrice and price the same converted
                            // value.
                            coupon.totalPrice = coupon.price = DataConverter.toFloat(groupOrder.getTotalPrice());
                            coupon.originalPrice = DataConverter.toFloat(groupOrder.getOriginalPrice());
                            coupon.iconUrl = groupOrder.getGroupAccPath();
                            GroupService groupService = groupOrder.getService();
                            if (groupService != null) {
                                coupon.title = groupService.getGoodsName();
                                coupon.goodsCount = DataConverter.toInt(groupService.getGoodsCount());
                                coupon.couponId = groupService.getGoodsId();
                            }
                            // This switch reads the requested filter, not the order, so every row
                            // on the page starts with the same status and label. Any enum value
                            // not listed here leaves status and statusName as a new CouponEntity
                            // holds them.
                            switch (orderStatus) {
                                case un_payed:
                                    coupon.status = 0;
                                    coupon.statusName = "待付款";
                                    break;
                                case un_consume:
                                    coupon.status = 1;
                                    coupon.statusName = "未消费";
                                    break;
                                case consumed:
                                    coupon.status = 2;
                                    coupon.statusName = "已完成";
                                    break;
                                case canceled:
                                    coupon.status = 3;
                                    coupon.statusName = "已取消";
                                    break;
                                case returned:
                                    coupon.status = 4;
                                    coupon.statusName = "已退款";
                                    break;
                            }
                            // The order's own status code overrides the filter-based label. For
                            // example, with the un_payed filter, an order whose code is 20 ends
                            // with status 1 and the un_consume label. Codes not listed keep the
                            // first switch's result.
                            int isCommon = DataConverter.toInt(groupOrder.getOrderStatus());
                            switch (isCommon) {
                                case 20:
                                    coupon.status = 1;
                                    coupon.statusName = "未消费";
                                    break;
                                case 30:
                                    // Under the returned filter, an order with code 30 keeps
                                    // status 4 and the refunded label instead of becoming status
                                    // 2.
                                    if (orderStatus != OrderStatus.returned) {
                                        coupon.statusName = "已使用";
                                        coupon.status = 2;
                                    }
                                    break;

                                // Codes 50 and 60 share one branch and set status to -1. That
                                // value lies outside the 0 to 4 range the first switch uses.
                                case 50:
                                case 60:
                                    coupon.statusName = "已评价";
                                    coupon.status = -1;

                                    break;
                            }
                            list.add(coupon);
                        }
                    }
                    callback.onSuccess(list);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Asks for the payment page of an order with the given payment type and returns the page's id,
     * its order id and its total price. The price is converted to float.
     */
    @Override
    public Request loadPaymentPage(Long orderId, int paymentType, final ApiService.Callback3<Long, String, Float> callback) {
        LoadPaymentPageApi paymentPageApi = new LoadPaymentPageApi(getToken());
        paymentPageApi.setOrderId(orderId);
        paymentPageApi.setPaymentType(paymentType);
        return new LoadPaymentPageRequest(paymentPageApi, new Response.Listener<PayPageResult>() {
            @Override
            public void onResponse(PayPageResult response) {
                if (isSuccess(response)) {
                    PayPage payPage = response.getPayPage();
                    if (payPage != null) {
                        // The three values go to onSuccess2 in this order: page id, order id,
                        // total price.
                        callback.onSuccess2(payPage.getId(), payPage.getOrderId(), DataConverter.toFloat(payPage.getTotalPrice()));
                    } else {
                        // A successful response without a page is still reported as an error, with
                        // the fixed message "payPage is null".
                        callback.onError("-1", "payPage is null");
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Loads one coupon with the current coordinates and returns the converted coupon together with
     * an ImageSpecEntity that carries its store's details.
     */
    @Override
    public Request loadCouponDetail(Long couponId, final ApiService.Callback2<CouponEntity, ImageSpecEntity> callback) {
        LoadCouponDetailApi couponDetailApi = new LoadCouponDetailApi(getExtra());
        couponDetailApi.setCouponId(couponId);
        couponDetailApi.setStoreLat(getLatitude());
        couponDetailApi.setStoreLon(getLongitude());
        return new LoadCouponDetailRequest(couponDetailApi, new Response.Listener<YouLikeResult>() {
            @Override
            public void onResponse(YouLikeResult response) {
                if (isSuccess(response)) {
                    GroupGoods goods = response.getYouLikeGoods();
                    // If goods is absent, the callback still runs with a null coupon and a spec
                    // that carries only whether the service can be bought (isOff).
                    CouponEntity couponEntity = null;
                    ImageSpecEntity spec = new ImageSpecEntity();
                    // Boolean.TRUE.equals treats a null off flag as false, so a missing flag never
                    // throws here.
                    spec.transparent = Boolean.TRUE.equals(response.getOff());
                    if (goods != null) {
                        couponEntity = DataConverter.toCouponEntity(goods);
                        spec.title = goods.getStoreName();
                        spec.entityId = goods.getStoreId();
                        spec.resolution = goods.getStoreAddress();
                        // format and colorMode (the next line) both receive the store telephone
                        // number.
                        spec.format = goods.getStoreTelephone();
                        spec.colorMode = goods.getStoreTelephone();
                        // intValue drops any fraction, so a distance of 3.9 is stored as 3.
                        spec.dpi = DataConverter.toInt(Integer.valueOf(goods.getDistance().intValue()));
                        // The store latitude goes into scaleX and the longitude into scaleY.
                        // loadOrderDetail fills these two fields in the same way.
                        spec.scaleX = DataConverter.toFloat(goods.getStoreLat());
                        spec.scaleY = DataConverter.toFloat(goods.getStoreLon());
                    }
                    callback.onSuccess(couponEntity,spec);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * The orderId argument is sent as the goods id. A successful order comes back through
     * onSuccess2 as its id, its order id and its float total price.
     */
    @Override
    public Request loadPriceHistory(Long orderId, final ApiService.Callback3<Long, String, Float> callback) {
        LoadPriceHistoryApi priceHistoryApi = new LoadPriceHistoryApi(getToken());
        priceHistoryApi.setGoodsId(orderId);
        return new LoadPriceHistoryRequest(priceHistoryApi, new Response.Listener<OrderResult>() {
            @Override
            public void onResponse(OrderResult response) {
                boolean isSuccess = isSuccess(response);
                if (isSuccess) {
                    GroupOrder order = response.getOrder();
                    if (order != null) {
                        callback.onSuccess2(order.getId(), order.getOrderId(), DataConverter.toFloat(order.getTotalPrice()));
                        return;
                    }
                }
                // This line runs when the response failed or carried no order. The response code
                // is passed as both the error code and the message.
                callback.onError(response.getCode(), response.getCode());
            }
        }, createErrorListener());
    }

    /**
     * Submits a coupon record built from the coupon id and the title, count and subtitle of
     * orderParam. orderParam must not be null.
     */
    @Override
    public Request submitCouponRecord(Long couponId, OrderParam orderParam, final ApiService.Callback1<String> callback) {
        SubmitCouponRecordApi couponRecordApi = new SubmitCouponRecordApi(getToken());
        couponRecordApi.setCouponId(couponId);
        couponRecordApi.setTitle(orderParam.title);
        couponRecordApi.setCount(orderParam.count);
        couponRecordApi.setSubtitle(orderParam.subtitle);
        return new SubmitCouponRecordRequest(couponRecordApi, new Response.Listener<AckResult>() {
            @Override
            public void onResponse(AckResult response) {
                    if (isSuccess(response)) {
                        // Success carries no data, so an empty string is passed.
                        callback.onSuccess("");
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
            }
        }, createErrorListener());

    }

    /**
     * Builds a cash request from the user's payout details and hands the whole PdRecordResponse to
     * the caller.
     */
    @Override
    public Request createPayment(Long cashPdId, UserInfo userInfo, final ApiService.Callback1<PdRecordResponse> callback) {
        CashSaveRequest request = new CashSaveRequest(getToken());
        // cashPdId is unboxed for the comparison with 0, so a null argument throws
        // NullPointerException here. A value of 0 sends a null cash id.
        if (cashPdId == 0) {
            request.setCashId((Long) null);
        } else {
            request.setCashId(cashPdId);
        }
        // paymentType must not be null. Only the exact string "alipay" selects the alipay name and
        // account. Any other value, including a different letter case, uses the general userName
        // and account.
        if (userInfo.paymentType.equals("alipay")) {
            request.setUserName(userInfo.alipayUserName);
            request.setAccount(userInfo.alipayAccount);
        } else {
            request.setUserName(userInfo.userName);
            request.setAccount(userInfo.account);
        }
        request.setAmount(BigDecimal.valueOf(userInfo.amount));
        request.setBank(userInfo.bank);
        request.setInfo(userInfo.info);
        request.setPayment(userInfo.paymentType);
        request.setPassword(userInfo.password);
        // The relation value is fixed at 1 for every request.
        request.setRelation(1);
        request.setSubbranch(userInfo.subbranch);
        return new CashSaveTask(request, new Response.Listener<PdRecordResponse>() {
            @Override
            public void onResponse(PdRecordResponse response) {
                // Both branches call onSuccess, so the caller must read isSucceeded on the
                // response to tell the outcomes apart.
                boolean succeeded = response.isSucceeded();
                if (succeeded) {
                    callback.onSuccess(response);
                } else {
                    callback.onSuccess(response);
                }
            }
        }, createErrorListener());
    }

    /**
     * Searches merchants by category around the current location, with optional parent and radius
     * filters, and converts the store list through DataConverter.toMerchantEntityList.
     */
    @Override
    public Request loadMerchantList(Long categoryId, Long parentId, int distance, int pageSize, int pageNum, int sortType, final ApiService.Callback1<List<ImageSpecEntity>> callback) {
        LoadMerchantListApi merchantListApi = new LoadMerchantListApi(getExtra());
        merchantListApi.setCategoryId(categoryId);
        // A positive user id is sent as the user id. A null or non-positive one falls back to
        // getSessionId(). For example, a user id of 0 sends the session id.
        if (getUserId() != null && getUserId() > 0L){
            merchantListApi.setUserId(getUserId());
        }else {
            merchantListApi.setUserId(getSessionId());
        }
        merchantListApi.setStoreLon(getLongitude());
        merchantListApi.setStoreLat(getLatitude());
        // The merchant id is sent only for a positive parentId, so null or 0 means no parent
        // filter.
        if (parentId != null && parentId > 0) {
            merchantListApi.setMerchantId(parentId);
        }
        // A distance of 0 or below sends no radius at all, instead of a zero radius.
        if (distance > 0) {
            merchantListApi.setRadius(distance);
        }
        merchantListApi.setPageSize(pageSize);
        merchantListApi.setSortType(sortType);
        // As with the other paged calls, pageNum is sent plus one.
        merchantListApi.setPageNum(pageNum + 1);
        return new LoadMerchantListRequest(merchantListApi, new Response.Listener<SearchStoreResult>() {
            @Override
            public void onResponse(SearchStoreResult response) {
                if (isSuccess(response)) {
                    List<ImageSpecEntity> entities = DataConverter.toMerchantEntityList(response.getSearchStoreList());
                    callback.onSuccess(entities);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Looks up an order by its order string, sent as the order sn, and reports the area name and
     * id from the response.
     */
    @Override
    public Request loadOrderStatus(String orderId, final ApiService.Callback2<String, Long> callback) {
        LoadOrderStatusApi orderStatusApi = new LoadOrderStatusApi(getExtra());
        orderStatusApi.setOrderSn(orderId);
        return new LoadOrderStatusRequest(orderStatusApi, new Response.Listener<AreaResult>() {
            @Override
            public void onResponse(AreaResult response) {
                if (isSuccess(response)) {
                    GroupArea area = response.getArea();
                    if (area != null) {
                        callback.onSuccess(area.getAreaName(), area.getId());
                    } else {
                        // A successful response without an area still succeeds, with an empty name
                        // and id -1. Callers can test for -1.
                        callback.onSuccess("", -1L);
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Keyword search over merchants. The user id, session fallback, radius and paging follow the
     * same rules as loadMerchantList, and the keyword list is converted by
     * DataConverter.toMerchantEntityList.
     */
    @Override
    public Request loadMerchantListByName(String name, Long categoryId, int distance, int pageSize, int pageNum, int sortType, final ApiService.Callback1<List<ImageSpecEntity>> callback) {
        LoadMerchantListByNameApi merchantListByNameApi = new LoadMerchantListByNameApi(getExtra());
        // A positive user id is sent, otherwise the session id, as in loadMerchantList.
        if (getUserId() != null && getUserId() > 0L){
            merchantListByNameApi.setUserId(getUserId());
        }else {
            merchantListByNameApi.setUserId(getSessionId());
        }
        // the caller's area, sent as in loadMerchantList
        merchantListByNameApi.setMerchantId(categoryId);
        merchantListByNameApi.setKeyword(name);
        merchantListByNameApi.setStoreLon(getLongitude());
        merchantListByNameApi.setStoreLat(getLatitude());
        // A non-positive distance leaves the radius unset.
        if (distance > 0) {
            merchantListByNameApi.setRadius(distance);
        }
        merchantListByNameApi.setPageSize(pageSize);
        merchantListByNameApi.setSortType(sortType);
        merchantListByNameApi.setPageNum(pageNum + 1);
        return new LoadMerchantListByNameRequest(merchantListByNameApi, new Response.Listener<KeyWordResult>() {
            @Override
            public void onResponse(KeyWordResult response) {
                if (isSuccess(response)) {
                    List<ImageSpecEntity> entities = DataConverter.toMerchantEntityList(response.getKeyWordList());
                    callback.onSuccess(entities);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Sends the verification code with the new password. A successful response's message goes to
     * onSuccess, and a failed one's goes to onError.
     */
    @Override
    public Request verifyCode(String verificationCode, String newPassword, final ApiService.Callback1<String> callback) {
        PasswordSaveRequest passwordSaveRequest = new PasswordSaveRequest(getToken());
        passwordSaveRequest.setNewPassword(newPassword);
        passwordSaveRequest.setVerifyCode(verificationCode);
        return new PasswordSaveTask(passwordSaveRequest, new Response.Listener<BareResponse>() {
            @Override
            public void onResponse(BareResponse response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response.getMessage());
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Requests payment parameters for an amount and payment type and packs them into a
     * DetailedEntity for the chosen payment channel.
     */
    @Override
    public Request loadPayParams(BigDecimal amount, String paymentType, final ApiService.Callback1<DetailedEntity> callback) {
        LoadPayParamsApi paramsApi = new LoadPayParamsApi(getToken());
        paramsApi.setPayType(paymentType);
        paramsApi.setAmount(amount);
        return new LoadPayParamsRequest(paramsApi, new Response.Listener<PayResponse>() {
            @Override
            public void onResponse(PayResponse response) {
                // The entity is created before the success check but is only delivered on success.
                DetailedEntity detailedEntity = new DetailedEntity();
                if (isSuccess(response)) {
                    detailedEntity.entityId = response.getPredepositId();
                    // entityId carries the predeposit id, and flagged comes from the complete-pay
                    // value through DataConverter.toBoolean.
                    detailedEntity.flagged = DataConverter.toBoolean(response.getCompletePay());
                    String payment_code = response.getPaymentType();
                    // Putting the constant first makes a null payment code simply match neither
                    // branch.
                    if ("alipay_app".equals(payment_code)) {
                        detailedEntity.payType = ShopApi.PaymentApi.PaymentChannel.alipay;
                        detailedEntity.signature = response.getPaySignature();
                    } else if ("wx_app".equals(payment_code)) {
                        detailedEntity.payType = ShopApi.PaymentApi.PaymentChannel.wx;
                        WeiXinPayment payment = response.getWeixinPayment();
                        // When the wx_app response has no payment block, only payType is set. The
                        // address fields and signature stay unset.
                        if (payment != null) {
                            detailedEntity.address.timestamp = payment.getTimestamp();
                            detailedEntity.address.packageValue = payment.getPackage1();
                            detailedEntity.address.appid = payment.getAppid();
                            detailedEntity.address.noncestr = payment.getNoncestr();
                            detailedEntity.address.partnerid = payment.getPartnerid();
                            detailedEntity.address.prepayid = payment.getPrepayid();
                            detailedEntity.signature = payment.getSign();
                        }
                    }
                    // Payment codes other than "alipay_app" and "wx_app" still reach onSuccess,
                    // with payType and signature left unset.
                    callback.onSuccess(detailedEntity);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Fetches groups of areas and turns each GroupArea array into an Entity array of the same
     * length, holding id, name and first character. Group order and order inside each group are
     * kept.
     */
    @Override
    public Request loadMerchantCategories(final ApiService.Callback1<List<Entity[]>> callback) {
        AllCityListApi cityListApi = new AllCityListApi(getExtra());
        return new AllCityListRequest(cityListApi, new Response.Listener<AreaArrayResult>() {
            @Override
            public void onResponse(AreaArrayResult response) {
                if (isSuccess(response)) {
                    List<Entity[]> result = new ArrayList<>();
                    List<GroupArea[]> groupAreas = response.getAreaListBos();
                    if (groupAreas != null) {
                        for (GroupArea[] group : groupAreas) {
                            // Each output array is sized from its group, and the counter i fills
                            // it index by index.
                            Entity[] entities = new Entity[group.length];
                            int i = 0;
                            for (GroupArea area : group) {
                                Entity entity = new Entity(area.getId(), area.getAreaName(), area.getFirstChar());
                                entities[i] = entity;
                                i = i + 1;
                            }
                            result.add(entities);
                        }
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            // This request uses its own error listener. It passes the Volley error message, which
            // can be null, to onError with code "-1".
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = error.getMessage();
                callback.onError("-1", errorMsg);
            }

        });
    }

    /**
     * Loads a page of promotion goods. getUserId() is sent as the city id, with the current
     * coordinates, and the goods are converted by DataConverter.toCouponEntityListP.
     */
    @Override
    public Request loadCouponsPaged(int pageNum, int pageSize, final ApiService.Callback1<List<CouponEntity>> callback) {
        PromotionGoodsListRequest request = new PromotionGoodsListRequest(getExtra());
        request.setCityId(getUserId());
        request.setPageSize(pageSize);
        request.setPageNum(pageNum + 1);
        request.setStoreLon((double) getLongitude());
        request.setStoreLat((double) getLatitude());
        return new PromotionGoodsListCall(request, new Response.Listener<GroupGoodsResult>() {
            @Override
            public void onResponse(GroupGoodsResult response) {
                if (isSuccess(response)) {
                    List<CouponEntity> entities = DataConverter.toCouponEntityListP(response.getGroupGoods());
                    // A successful response whose converted list is null falls through to onError,
                    // using the response's message.
                    if (entities != null) {
                        callback.onSuccess(entities);
                        return;
                    }
                }
                callback.onError("-1", response.getMessage());
            }
        }, createErrorListener());
    }

    /**
     * Lists the areas under the current city id, or under the session id when no user id is set,
     * as Entity id and name pairs.
     */
    @Override
    public Request loadMerchantTypes(final ApiService.Callback1<List<Entity>> callback) {
        AreaParentListApi areaParentListApi = new AreaParentListApi(getExtra());
        // the city's areas: the chosen city, else the session id, as loadMerchantList sends it
        areaParentListApi.setAreaId(getUserId() != null && getUserId() > 0L ? getUserId() : getSessionId());
        return new AreaParentListRequest(areaParentListApi, new Response.Listener<AreaListResult>() {
            @Override
            public void onResponse(AreaListResult response) {
                if (isSuccess(response)) {
                    List<Entity> result = new ArrayList<>();
                    List<GroupArea> areas = response.getAreaList();
                    if (areas != null) {
                        for (GroupArea temp : areas) {
                            // These Entity objects carry no first character, unlike those from
                            // loadMerchantCategories.
                            Entity entity = new Entity(temp.getId(), temp.getAreaName());
                            result.add(entity);
                        }
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Loads one store by the id passed as couponId. It returns the merchant together with two
     * converted lists: package goods as the first list and cash goods as the second.
     */
    @Override
    public Request loadCouponWithLists(Long couponId, final ApiService.Callback3<ImageSpecEntity, List<CouponEntity>, List<CouponEntity>> callback) {
        StoreInfoRequest2 request2 = new StoreInfoRequest2(getExtra());
        request2.setStoreId(couponId);
        request2.setStoreLon((double) getLongitude());
        request2.setStoreLat((double) getLatitude());
        return new StoreInfoCall(request2, new Response.Listener<StoreInfoData>() {
            @Override
            public void onResponse(StoreInfoData response) {
                if (isSuccess(response)) {
                    PGroup group = response.getStoreInfo();
                    ImageSpecEntity merchant = null;
                    List<CouponEntity> onList = null;
                    List<CouponEntity> offList = null;
                    // Without store info all three values stay null, and they are still delivered
                    // through onSuccess2.
                    if (group != null) {
                        merchant = DataConverter.toMerchantEntity(group.getStoreInfoBO());
                        onList = DataConverter.toCouponEntityListP(group.getPackageList());
                        offList = DataConverter.toCouponEntityListP(group.getCashList());
                    }
                    callback.onSuccess2(merchant, onList, offList);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Cancels an order identified by its order string, always with an empty reason. Success passes
     * an empty string.
     */
    @Override
    public Request cancelOrder(String orderId, final ApiService.Callback1<String> callback) {
        CancelOrderApi cancelOrderApi = new CancelOrderApi(getToken());
        cancelOrderApi.setOrderSn(orderId);
        cancelOrderApi.setReason("");
        return new CancelOrderRequest(cancelOrderApi, new Response.Listener<OkResult>() {
            @Override
            public void onResponse(OkResult response) {
                if (isSuccess(response)) {
                    callback.onSuccess("");
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Loads a page of recommended stores for the area given by getUserId() and maps each one into
     * an ImageSpecEntity by hand.
     */
    @Override
    public Request loadUsedCoupons(int pageNum, int pageSize, final ApiService.Callback1<List<ImageSpecEntity>> callback) {
        RecommendStoreListRequest request = new RecommendStoreListRequest(getExtra());
        request.setAreaId(getUserId());
        request.setPageSize(pageSize);
        request.setPageNum(pageNum + 1);
        request.setStoreLon((double) getLongitude());
        request.setStoreLat((double) getLatitude());
        return new RecommendStoreListCall(request, new Response.Listener<RecommStoreResult>() {
            @Override
            public void onResponse(RecommStoreResult response) {
                if (isSuccess(response)) {
                    List<ImageSpecEntity> result = new ArrayList<>();
                    List<RecommendStoreInfo> infos = response.getRecommStoreInfo();
                    if (infos != null) {
                        for (RecommendStoreInfo temp : infos) {
                            ImageSpecEntity entity = new ImageSpecEntity();
                            entity.entityId = temp.getId();
                            entity.title = temp.getStoreName();
                            // The evaluation average is stored as an int in heightPx, the distance
                            // in dpi, and the group discount as a float in rotation.
                            entity.heightPx = DataConverter.toInt(temp.getEvaluationAverage());

                            entity.dpi = DataConverter.toInt(temp.getDistance());
                            entity.iconUrl = temp.getStoreInfoPath();
                            entity.description = temp.getStoreAddress();
                            entity.resolution = temp.getArea();
                            entity.rotation = DataConverter.toFloat(temp.getGroupDiscount());
                            result.add(entity);
                        }
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Fetches the hot search words and wraps each one in an Entity with id 0, keeping their order.
     */
    @Override
    public Request loadCategoryNames(final ApiService.Callback1<List<Entity>> callback) {
        LoadCategoryNamesApi categoryNamesApi = new LoadCategoryNamesApi(getExtra());
        return new LoadCategoryNamesRequest(categoryNamesApi, new Response.Listener<HotSearchResult>() {
            @Override
            public void onResponse(HotSearchResult response) {
                if (isSuccess(response)) {
                    List<String> names = response.getHotSearch();
                    // When the response fails or its list is null, no callback runs at all, so the
                    // caller gets neither success nor error.
                    if (names != null) {
                        List<Entity> result = new ArrayList<>();
                        for (String name : names) {
                            result.add(new Entity(0L, name));
                        }
                        callback.onSuccess(result);
                    }
                }
            }
        }, createErrorListener());
    }

    /**
     * Loads an order with its store and service lines and returns three values: the order as a
     * CouponEntity, the store as an ImageSpecEntity and one CouponEntity for each service line.
     */
    @Override
    public Request loadOrderDetail(Long orderId, final ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>> callback) {
        UnusedOrderDetailsRequest request = new UnusedOrderDetailsRequest(getToken());
        request.setOrderId(orderId);
        return new UnusedOrderDetailsCall(request, new Response.Listener<OrderDetailsData>() {
            @Override
            public void onResponse(OrderDetailsData response) {
                if (isSuccess(response)) {
                    CouponEntity couponEntity = new CouponEntity();
                    ImageSpecEntity imageSpecEntity = new ImageSpecEntity();
                    List<CouponEntity> couponEntitys = new ArrayList<>();

                    POrderDetails orderDetails = response.getOrderDetails();
                    if (orderDetails != null) {
                        couponEntity.entityId = orderDetails.getId();
                        couponEntity.title = orderDetails.getLocalGroupName();
                        couponEntity.storeName = orderDetails.getStoreName();
                        couponEntity.orderId = orderDetails.getOrderId();
                        couponEntity.mobile = orderDetails.getMobile();
                        couponEntity.userNickname = orderDetails.getUserNickname();
                        // The converted pay time is written to payTimeText, to the payTime field
                        // and through setPayTime, so every reader of the entity sees the same
                        // text.
                        String time = DataConverter.toString(orderDetails.getPayTime());
                        couponEntity.payTimeText = time;
                        couponEntity.payTime = time;
                        couponEntity.setPayTime(time);
                        couponEntity.endTime = DataConverter.toString(orderDetails.getEndTime());
                        couponEntity.description = orderDetails.getPaymentMark();
                        couponEntity.price = couponEntity.totalPrice = DataConverter.toFloat(orderDetails.getTotalPrice());
                        int status = DataConverter.toInt(orderDetails.getOrderStatus());
                        // Codes 10, 20, 30, 50 and 60 get labels here. Any other code leaves
                        // statusName unset. No numeric status is set on this entity.
                        switch (status) {
                            case 10:
                                couponEntity.statusName = "待付款";
                                break;
                            case 20:
                                couponEntity.statusName = "未消费";
                                break;
                            case 30:
                                couponEntity.statusName = "已使用";
                                break;
                            case 50:
                            case 60:
                                couponEntity.statusName = "已评价";
                                break;
                        }
                        imageSpecEntity.resolution = orderDetails.getStoreAddress();
                        imageSpecEntity.dpi = DataConverter.toInt(orderDetails.getDistance());
                        imageSpecEntity.colorMode = orderDetails.getStoreTelephone();
                        imageSpecEntity.title = orderDetails.getStoreName();
                        imageSpecEntity.scaleX = DataConverter.toFloat(orderDetails.getStoreLat());
                        imageSpecEntity.scaleY = DataConverter.toFloat(orderDetails.getStoreLon());

                        // A null service list leaves the third value as an empty list, not null.
                        List<GroupOrder2> orders = orderDetails.getServiceList();
                        if (orders != null) {
                            for (GroupOrder2 temp : orders) {
                                CouponEntity tempEntity = new CouponEntity();
                                tempEntity.entityId = temp.getGroupId();
                                tempEntity.iconUrl = temp.getGroupAccPath();
                                tempEntity.groupSn = temp.getGroupSn();
                                tempEntity.title = temp.getGroupName();
                                tempEntity.totalPrice = tempEntity.price = DataConverter.toFloat(temp.getTotalPrice());
                                tempEntity.status = DataConverter.toInt(temp.getStatus());
                                // Each service line keeps its numeric status and gets a label only
                                // for 0, 1, 3, 5, 6 and 7. For other values, such as 2 or 4,
                                // statusName stays unset.
                                switch (tempEntity.status) {
                                    case 0:
                                        tempEntity.statusName = "未消费";
                                        break;
                                    case 1:
                                        tempEntity.statusName = "已使用";
                                        break;
                                    case 3:
                                        tempEntity.statusName = "退款审核中";
                                        break;
                                    case 5:
                                        tempEntity.statusName = "审核通过";
                                        break;
                                    case 6:
                                        tempEntity.statusName = "审核不通过";
                                        break;
                                    case 7:
                                        tempEntity.statusName = "退款完成";
                                        break;
                                }
                                couponEntitys.add(tempEntity);
                            }
                        }
                    }
                    // With null order details, empty entities and an empty list are still
                    // delivered. A failed response calls neither onSuccess2 nor onError.
                    callback.onSuccess2(couponEntity, imageSpecEntity, couponEntitys);
                }
            }
        }, createErrorListener());
    }

    /**
     * Confirms with the given password. A successful check echoes the password back, and a failed
     * one passes "0".
     */
    @Override
    public Request confirmPayment(final String password, final ApiService.Callback1<String> callback) {
        ConfirmPaymentApi confirmPaymentApi = new ConfirmPaymentApi(getToken());
        confirmPaymentApi.setPassword(password);
        return new ConfirmPaymentRequest(confirmPaymentApi, new Response.Listener<RetResponse>() {
            @Override
            public void onResponse(RetResponse response) {
                if (isSuccess(response)) {
                    boolean succeeded = response.isSucceeded();
                    if (succeeded) {
                        callback.onSuccess(password);
                    } else {
                        // A response that fails isSuccess reaches no callback. Only transport
                        // errors reach the error listener.
                        callback.onSuccess("0");
                    }
                }
            }
        }, createErrorListener());
    }

    /**
     * Loads a page of stores for the area given by getUserId() and maps each one into a
     * CouponEntity by hand. Like loadMerchantCategories, it installs its own error listener.
     */
    @Override
    public Request loadShopList(int pageNum, int pageSize, final ApiService.Callback1<List<CouponEntity>> callback) {
        AwayStoreListApi awayStoreListApi = new AwayStoreListApi(getExtra());
        awayStoreListApi.setPageNum(pageNum + 1);
        awayStoreListApi.setPageSize(pageSize);
        // The area id comes from getUserId() as it is, with no session fallback.
        awayStoreListApi.setAreaId(getUserId());

        awayStoreListApi.setStoreLon((double) getLongitude());
        awayStoreListApi.setStoreLat((double) getLatitude());
        return new AwayStoreListRequest(awayStoreListApi, new Response.Listener<AwayStoreResult>() {
            @Override
            public void onResponse(AwayStoreResult response) {
                if (isSuccess(response)) {
                    List<CouponEntity> result = new ArrayList<>();
                    List<AwayStore> infos = response.getAwayStoreList();
                    if (infos != null) {
                        for (AwayStore temp : infos) {
                            CouponEntity entity = new CouponEntity();
                            entity.entityId = temp.getId();
                            entity.title = temp.getTitle();
                            entity.iconUrl = temp.getIconUrl();
                            entity.description = temp.getStoreName();
                            // storeName repeats the store name already placed in description.
                            entity.storeName = entity.description;
                            entity.sealCount = DataConverter.toInt(temp.getGoodsCount());
                            entity.totalPrice = entity.price = DataConverter.toFloat(temp.getPrice());
                            entity.originalPrice = DataConverter.toFloat(temp.getOriginalPrice());
                            entity.mobilePrice = DataConverter.toFloat(temp.getGroupPrice());
                            entity.count = DataConverter.toInt(temp.getCount());
                            entity.distance = DataConverter.toInt(temp.getDistance());
                            result.add(entity);
                        }
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onError("-1",response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            // Transport failures pass the Volley error message, which can be null, to onError with
            // code "-1".
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = error.getMessage();
                callback.onError("-1", errorMsg);
            }
        });
    }

    /**
     * Reads the user's cash account details into a UserInfo.
     */
    @Override
    public Request loadUserInfo(final ApiService.Callback1<UserInfo> callback) {
        LoadUserInfoApi loadUserInfoApi = new LoadUserInfoApi(getToken());
        return new LoadUserInfoRequest(loadUserInfoApi, new Response.Listener<CloudCashResponse>() {
            @Override
            public void onResponse(CloudCashResponse response) {
                if (isSuccess(response)) {
                    UserInfo userInfo = null;
                    // Without a cash record the callback still succeeds, with a null UserInfo, so
                    // callers must check for null.
                    if (response.getCloudPredepositCash() != null) {
                        userInfo = new UserInfo();
                        userInfo.bank = response.getCloudPredepositCash().getBank();
                        userInfo.info = response.getCloudPredepositCash().getInfo();
                        // The cash amount is turned into text by string concatenation, not by
                        // DataConverter.
                        userInfo.cashAmount = ""+response.getCloudPredepositCash().getCashAmount();
                        userInfo.paymentType = response.getCloudPredepositCash().getPaymentType();
                        userInfo.accountNo = response.getCloudPredepositCash().getAccountNo();
                        userInfo.subbranch = response.getCloudPredepositCash().getSubbranch();
                        userInfo.userName = response.getCloudPredepositCash().getUserName();
                        userInfo.entityId = response.getCloudPredepositCash().getId();
                        userInfo.account = response.getCloudPredepositCash().getAccount();
                    }
                    callback.onSuccess(userInfo);
                } else {
                    callback.onError("-1",response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Requests a refund for an order. The order string is parsed as a long before any request is
     * built.
     */
    @Override
    public Request refundOrder(String orderId, final ApiService.Callback1<String> callback) {
        RefundOrderApi orderApi = new RefundOrderApi(getToken());
        // Long.valueOf throws NumberFormatException for a null or non-numeric string, so no
        // request is returned in that case.
        orderApi.setOrderId(Long.valueOf(orderId));
        return new RefundOrderRequest(orderApi, new Response.Listener<SuccessResult>() {
            @Override
            public void onResponse(SuccessResult response) {
                if (isSuccess(response)) {
                    callback.onSuccess("");
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Loads a page of consumption records, always with record type 2, and maps each line into a
     * CouponEntity.
     */
    @Override
    public Request loadConsumeRecords(int pageNum, int pageSize, final ApiService.Callback1<List<CouponEntity>> callback) {
        LoadConsumeRecordsApi consumeRecordsApi = new LoadConsumeRecordsApi(getToken());
        consumeRecordsApi.setPageSize(pageSize);
        consumeRecordsApi.setPageNum(pageNum + 1);
        consumeRecordsApi.setRecordType(2);
        return new LoadConsumeRecordsRequest(consumeRecordsApi, new Response.Listener<MyselfOrderLineResult>() {
            @Override
            public void onResponse(MyselfOrderLineResult response) {
                if (isSuccess(response)) {
                    List<CouponEntity> result = new ArrayList<>();
                    List<MyselfGroupOrderLine> infos = response.getMyselfOrderLineList();
                    if (infos != null) {
                        for (MyselfGroupOrderLine info : infos) {
                            CouponEntity entity = new CouponEntity();
                            entity.entityId = info.getId();
                            entity.title = info.getLocalGroupName();
                            entity.price = entity.totalPrice = DataConverter.toFloat(info.getTotalPrice());
                            entity.orderId = info.getOrderId();
                            entity.storeName = info.getStoreName();
                            entity.userNickname = info.getUserNickname();
                            // The add time is formatted with the pattern "yyyy/MM/dd" and stored
                            // as payTime.
                            entity.payTime = DataConverter.toString(info.getAddTime(), "yyyy/MM/dd");
                            entity.contactMobile = info.getMobile();
                            int status = DataConverter.toInt(info.getLocalReturnStatus());
                            // Only return statuses 1 and 2 get a label, and the label for 2 ends
                            // with a space. Other statuses leave statusName unset.
                            switch (status) {
                                case 1:
                                    entity.statusName = "已消费";
                                    break;
                                case 2:
                                    entity.statusName = "已退款 ";
                                    break;
                            }
                            result.add(entity);
                        }
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
    }

    /**
     * Passes the whole FreightResult to onSuccess when isSuccess holds. A failed response calls no
     * callback.
     */
    @Override
    public Request loadBankInfo(final ApiService.Callback1<FreightResult> callback) {
        FreePoundageApi api = new FreePoundageApi(getToken());
        return new FreePoundageRequest(api, new Response.Listener<FreightResult>() {
            @Override
            public void onResponse(FreightResult response) {
                if (isSuccess(response)) {
                    callback.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            // The error listener is empty, so a transport failure never reaches the callback.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Delivers the record response only when it passes isSuccess and reports isSucceeded. Any
     * other response reaches no callback.
     */
    @Override
    public Request loadCouponRecord(Long couponId, final ApiService.Callback1<PdRecordSimpleResponse> callback) {
        LoadCouponRecordApi couponRecordApi = new LoadCouponRecordApi(getToken());
        couponRecordApi.setCouponId(couponId);
        return new LoadCouponRecordRequest(couponRecordApi, new Response.Listener<PdRecordSimpleResponse>() {
            @Override
            public void onResponse(PdRecordSimpleResponse response) {
                if (isSuccess(response)) {
                    boolean succeeded = response.isSucceeded();
                    if (succeeded) {
                        callback.onSuccess(response);
                    }
                }
            }
        }, createErrorListener());
    }

    /**
     * Reports the sign status as the text "1" or "0". A response that fails isSuccess reaches no
     * callback.
     */
    @Override
    public Request checkSignStatus(final ApiService.Callback1<String> callback) {
        CheckSignStatusApi requestApi = new CheckSignStatusApi(getToken());
        return new CheckSignStatusRequest(requestApi, new Response.Listener<RetStatusResponse>() {
            @Override
            public void onResponse(RetStatusResponse response) {
                if (isSuccess(response)) {
                    boolean succeeded = response.isSucceeded();
                    if (succeeded) {
                        callback.onSuccess("1");
                    } else {
                        callback.onSuccess("0");
                    }
                }
            }
        }, createErrorListener());
    }

    /**
     * Delivers the login name from the response, which may be null, through onSuccess.
     */
    @Override
    public Request loadUserBalance(final ApiService.Callback1<String> callback) {
        MoneyPasswordRequest request = new MoneyPasswordRequest(getToken());
        return new MoneyPasswordTask(request, new Response.Listener<LoginNameResponse>() {
            @Override
            public void onResponse(LoginNameResponse response) {
                // Any exception in this block, including one thrown by the callback itself, is
                // caught and answered with onSuccess(""). A throwing callback can therefore be
                // called a second time.
                try {
                    if (isSuccess(response)) {
                        String value = response.getLoginName();
                        callback.onSuccess(value);
                    }
                }catch (Exception e){
                    callback.onSuccess("");
                }
            }
        }, createErrorListener());
    }

}
