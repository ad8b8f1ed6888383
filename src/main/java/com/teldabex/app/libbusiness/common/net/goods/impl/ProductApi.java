/*
 * Builds Volley calls for order detail, order lookup by id, cart listing and shipping options, and
 * maps each parsed response into app models for one callback. The two detail fetches share one
 * field mapping. Order amounts are first read from the order form and then overridden by
 * payment-mode amounts when those are present. The cart fetch turns each cart group into a
 * ProductEntity that aggregates its items, shipping choices and coupons, and also returns the
 * delivery address. Responses that parse but fail are reported as code "-1" with the server
 * message, while transport errors go to the inherited createErrorListener().
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mall.sdk.model.CartGroup;
import com.h.a.model.CartItem;
import com.mall.sdk.model.CouponDetail;
import com.h.a.model.CouponInfo;
import com.h.a.model.OrderForm;
import com.h.a.model.OrderInfo;
import com.h.a.model.StoreInfoBody;
import com.h.a.model.TransGroup;
import com.h.a.model.TransItem;
import com.h.a.model.UserAddress;
import com.mall.sdk.request.CartListCall;
import com.mall.sdk.request.CartListRequest;
import com.mall.sdk.request.ProductByIdCall;
import com.mall.sdk.request.ProductByIdRequest;
import com.mall.sdk.request.ProductDetailCall;
import com.mall.sdk.request.ProductDetailRequest;
import com.h.a.request.TransportGetRequest;
import com.h.a.request.TransportGetTask;
import com.h.a.response.OrderFreeData;
import com.h.a.response.PayModeData;
import com.h.a.response.PayOrderData;
import com.h.a.response.TransListData;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductApi extends ApiServiceImpl.TokenParams implements OrderApi.RefundApi {
    public ProductApi() {
    }

    /**
     * Returns null for a null form. Otherwise it copies only the id and the order number, and
     * callers fill in the amounts afterwards.
     */
    private Order toProductDetail(OrderForm orderResult) {
        Order order = null;
        if (orderResult != null) {
            order = new Order();
            order.entityId = orderResult.getId();
            order.title = orderResult.getOrderId();
        }
        return order;
    }

    @Override
    public Request fetchProductDetail(Integer ksorflag, String productId, String productType, String orderType, String markets, Long earnestId, String categoryId, final ApiService.Callback1<Order> callback1) {
        ProductDetailRequest request = new ProductDetailRequest(getToken());
        request.setAreaId(earnestId);
        request.setProductType(ksorflag);
        request.setSortField(productType);
        request.setBrand(productId);
        request.setSize(orderType);
        // TextUtils.isEmpty covers both null and "", so an empty categoryId is sent as null rather
        // than as an empty string.
        request.setColor(TextUtils.isEmpty(categoryId) ? null : categoryId);
        request.setToken(markets);
        Response.Listener<PayOrderData> listener = new Response.Listener<PayOrderData>() {
            @Override
            public void onResponse(PayOrderData response) {
                // Needs both a success status and a non-null order form; otherwise control falls
                // through to onError with code "-1".
                if (isSuccess(response) && response.getOrder() != null) {
                    OrderForm orderResult = response.getOrder();
                    Order order = toProductDetail(orderResult);
                    // price comes from the response total. freight, totalPrice and discountAmount
                    // come from the order form's cash and yg amounts, each converted with
                    // DataConverter.toFloat.
                    order.price = DataConverter.toFloat(response.getTotalPrice());
                    order.freight = DataConverter.toFloat(orderResult.getAllCashPrice());
                    order.totalPrice = DataConverter.toFloat(orderResult.getAllygPrice());
                    order.discountAmount = DataConverter.toFloat(orderResult.getActualygPrice());
                    order.payType = orderResult.getOrderStatus();
                    if (orderResult.getOrderTypeFlag() != null) {
                        order.channel = orderResult.getOrderTypeFlag();
                    }
                    // Here the pay type flag is read from the response itself, whereas
                    // fetchProductDetailById reads it from the order form.
                    if (response.getPayTypeFlag() != null) {
                        order.payTypeFlag = response.getPayTypeFlag();
                    }
                    // Amounts from the payment mode replace the order's own ones
                    if (response.getYgPayMode() != null && response.getYgPayMode().getRes() != null) {
                        // This block runs only when getRes is non-null; otherwise the order-form
                        // freight and total stay. It must come after the order-form assignments
                        // for its values to win. For example, an order cash price of 10 and a
                        // pay-mode actual price of 8 leave freight at 8.
                        order.itemCount = response.getYgPayMode().getRes();
                        order.freight = DataConverter.toFloat(response.getYgPayMode().getActualPrice());
                        order.totalPrice = DataConverter.toFloat(response.getYgPayMode().getActualygPrice());
                        order.currentCzBalance = DataConverter.toFloat(response.getYgPayMode().getCurrentCzBalance());
                        order.currentJjBalance = DataConverter.toFloat(response.getYgPayMode().getCurrentJjBalance());
                        order.currentYgBalance = DataConverter.toFloat(response.getYgPayMode().getCurrentYgBalance());
                        order.insurance = DataConverter.toFloat(response.getYgPayMode().getActualIntegralBalance());
                        order.deposit = DataConverter.toFloat(response.getYgPayMode().getCurrentIntegralBalance());
                    }
                    // paid is set only when the order carries the yg-order flag, and otherwise
                    // keeps the Order default.
                    if (orderResult.getIsygOrder() != null) {
                        order.paid = orderResult.getIsygOrder();
                    }
                    if (order != null) {
                        callback1.onSuccess(order);
                        return;
                    }
                }
                callback1.onError("-1", response.getMessage());
            }
        };
        return new ProductDetailCall(request, listener, createErrorListener());
    }


    @Override
    public Request fetchProductDetailById(Long productType, final ApiService.Callback1<Order> callback1) {
        // Looks up an order detail by a single id and maps it the same way as fetchProductDetail,
        // except for where the pay type flag comes from.
        ProductByIdRequest request = new ProductByIdRequest(getToken());
        request.setProductId(productType);
        Response.Listener<PayModeData> listener = new Response.Listener<PayModeData>() {
            @Override
            public void onResponse(PayModeData response) {
                if (isSuccess(response) && response.getOrder() != null) {
                    OrderForm orderResult = response.getOrder();
                    Order order = toProductDetail(orderResult);
                    order.price = DataConverter.toFloat(response.getTotalPrice());
                    order.freight = DataConverter.toFloat(orderResult.getAllCashPrice());
                    order.totalPrice = DataConverter.toFloat(orderResult.getAllygPrice());
                    order.discountAmount = DataConverter.toFloat(orderResult.getActualygPrice());
                    order.payType = orderResult.getOrderStatus();
                    if (orderResult.getOrderTypeFlag() != null) {
                        order.channel = orderResult.getOrderTypeFlag();
                    }
                    // The pay type flag is taken from the order form, not the response.
                    if (orderResult.getPayTypeFlag() != null) {
                        order.payTypeFlag = orderResult.getPayTypeFlag();
                    }
                    // Amounts from the payment mode replace the order's own ones
                    if (response.getYgPayMode() != null && response.getYgPayMode().getRes() != null) {
                        order.itemCount = response.getYgPayMode().getRes();
                        order.freight = DataConverter.toFloat(response.getYgPayMode().getActualPrice());
                        order.totalPrice = DataConverter.toFloat(response.getYgPayMode().getActualygPrice());
                        order.currentCzBalance = DataConverter.toFloat(response.getYgPayMode().getCurrentCzBalance());
                        order.currentJjBalance = DataConverter.toFloat(response.getYgPayMode().getCurrentJjBalance());
                        order.currentYgBalance = DataConverter.toFloat(response.getYgPayMode().getCurrentYgBalance());
                        order.insurance = DataConverter.toFloat(response.getYgPayMode().getActualIntegralBalance());
                        order.deposit = DataConverter.toFloat(response.getYgPayMode().getCurrentIntegralBalance());
                    }
                    if (orderResult.getIsygOrder() != null) {
                        order.paid = orderResult.getIsygOrder();
                    }
                    if (order != null) {
                        callback1.onSuccess(order);
                        return;
                    }
                }
                callback1.onError("-1", response.getMessage());
            }
        };
        return new ProductByIdCall(request, listener, createErrorListener());
    }


    @Override
    public Request fetchCartItems(String productIds, final ApiService.Callback2<List<ProductEntity>, AddressEntity> callback) {
        // The cart ids string is forwarded unchanged, and the status filter is fixed at "-1".
        CartListRequest request = new CartListRequest(getToken());
        request.setCartIds(productIds);
        request.setStatusFilter("-1");
        Response.Listener<OrderFreeData> listener = new Response.Listener<OrderFreeData>() {
            @Override
            public void onResponse(OrderFreeData response) {
                // Success with a non-null order list yields one ProductEntity per cart group, in
                // server order, plus the address, which may be null. Any other outcome reports
                // onError with code "-1".
                if (isSuccess(response)) {
                    List<ProductEntity> orderDetailEntries = new ArrayList<ProductEntity>();
                    OrderInfo orderList = response.getOrderList();
                    if (orderList != null) {
                        AddressEntity addressEntity = null;
                        UserAddress address = orderList.getAddress();
                        if (address != null) {
                            addressEntity = new AddressEntity();
                            addressEntity.entityId = address.getId();
                            addressEntity.title = address.getName();
                            // Province, city and district are joined with no separator, so "A",
                            // "B" and "C" become "ABC".
                            addressEntity.areaName = address.getProvince() + address.getCity() + address.getDistrict();
                            addressEntity.areaInfo = address.getDetail();
                            addressEntity.mobile = address.getMobile();
                            addressEntity.zip = address.getPostcode();
                        }

                        List<CartGroup> cartGroups = orderList.getCartGroups();
                        for (CartGroup cartGroup : cartGroups) {
                            ProductEntity orderDetailEntry = new ProductEntity();
                            orderDetailEntry.featured = DataConverter.toBoolean(cartGroup.getSelected());
                            orderDetailEntry.needMoney = DataConverter.toFloat(cartGroup.getNeedMoney());
                            orderDetailEntry.needIntegral = DataConverter.toFloat(cartGroup.getNeedIntegral());
                            orderDetailEntry.needYgb = DataConverter.toFloat(cartGroup.getNeedYgb());
                            // A missing ygbType becomes 0 instead of failing on unboxing.
                            orderDetailEntry.ygbType = cartGroup.getYgbType() == null ? 0 : cartGroup.getYgbType().intValue();
                            StoreInfoBody storeInfo = cartGroup.getStoreInfo();
                            if (storeInfo != null) {
                                // Store name and id become the group's title and entityId. Without
                                // store info, both keep their defaults.
                                orderDetailEntry.title = storeInfo.getStoreName();
                                orderDetailEntry.entityId = storeInfo.getStoreId();
                            }

                            List<CartItem> cartItemList = cartGroup.getCartItems();
                            if (cartItemList != null) {
                                // consumeAmount sums each converted item's position into the
                                // group's stock, so items with positions 2 and 3 give stock 5.
                                int consumeAmount = 0;
                                for (CartItem cartItem : cartItemList) {
                                    CommodityEntity commodityEntity = DataConverter.toCommodityEntity(cartItem);
                                    commodityEntity.limited = cartGroup.getSelected() == null ? false : cartGroup.getSelected().booleanValue();
                                    if (commodityEntity != null) {
                                        consumeAmount += commodityEntity.position;
                                        // onSale and proType end up holding the last converted
                                        // item's inStock and stockLevel. weight, discount,
                                        // allGoodsFree and freeShipAmount get the same group or
                                        // response values on every pass, and are set only if at
                                        // least one item is added.
                                        orderDetailEntry.onSale = commodityEntity.inStock;
                                        orderDetailEntry.specs.add(commodityEntity);
                                        // listPrice weights each bonus by quantity, while
                                        // bonusValue does not. Bonuses 1.5 × 4 and 2 × 1 give
                                        // listPrice 8 and bonusValue 3.5.
                                        orderDetailEntry.listPrice += commodityEntity.bonusValue * cartItem.getQuantity().intValue();
                                        orderDetailEntry.bonusValue += commodityEntity.bonusValue;
                                        orderDetailEntry.weight = DataConverter.toFloat(cartGroup.getWeight());
                                        orderDetailEntry.discount = DataConverter.toFloat(cartGroup.getDiscount());
                                        orderDetailEntry.allGoodsFree = DataConverter.toFloat(response.getAllGoodsFree());
                                        orderDetailEntry.freeShipAmount = response.getFreeShipAmount();
                                        orderDetailEntry.proType = commodityEntity.stockLevel;
                                    }
                                }
                                orderDetailEntry.stock = consumeAmount;
                            }

                            // Each shipping option of the group becomes a name and price entry in
                            // priceEntries.
                            List<TransItem> transItems = cartGroup.getTransItems();
                            if (transItems != null) {
                                for (TransItem item : transItems) {
                                    PriceEntity priceEntity = new PriceEntity();
                                    priceEntity.title = item.getName();
                                    priceEntity.price = DataConverter.toFloat(item.getPrice());
                                    orderDetailEntry.priceEntries.add(priceEntity);
                                }
                            }
                            // Each coupon becomes a related entry. Its title is a fixed prefix
                            // followed by the amount, its description is the coupon description,
                            // and its price is the amount converted by DataConverter.toLong.
                            List<CouponInfo> couponInfoList = cartGroup.getCoupons();
                            if (couponInfoList != null) {
                                for (CouponInfo couponInfo : couponInfoList) {
                                    CouponDetail couponDetail = couponInfo.getCoupon();
                                    PriceEntity priceEntity = new PriceEntity();
                                    priceEntity.entityId = couponInfo.getCouponId();
                                    priceEntity.title = "优惠券:" + couponDetail.getAmount();
                                    priceEntity.description = couponDetail.getDescription();
                                    priceEntity.price = DataConverter.toLong(couponDetail.getAmount());
                                    orderDetailEntry.relatedEntries.add(priceEntity);
                                }
                            }
                            orderDetailEntries.add(orderDetailEntry);
                        }
                        // An order list whose group list is empty still succeeds, with an empty
                        // result list.
                        callback.onSuccess(orderDetailEntries, addressEntity);
                        return;
                    }
                }
                callback.onError("-1", response.getMessage());
            }
        };
        return new CartListCall(request, listener, createErrorListener());
    }

    @Override
    public Request fetchPromotionGoods(String cartItems, Long areaId, final ApiService.Callback1<Map<Long, List<PriceEntity>>> callback) {
        TransportGetRequest request = new TransportGetRequest(getToken());
        request.setCartIds(cartItems);
        request.setAreaId(areaId);

        return new TransportGetTask(request, new Response.Listener<TransListData>() {
            @Override
            public void onResponse(TransListData result) {
                if (isSuccess(result)) {
                    List<TransGroup> transGroups = result.getTrans();
                    // A missing or empty group list is reported as an error, not as an empty map.
                    // Groups that are present but all lack options still succeed, with an empty
                    // map.
                    if (!ListUtils.isEmptyList(transGroups)) {
                        Map<Long, List<PriceEntity>> entityListMap = new HashMap<Long, List<PriceEntity>>();
                        for (TransGroup group : transGroups) {
                            Long storeId = group.getStoreId();
                            List<TransItem> transItems = group.getTrans();
                            if (!ListUtils.isEmptyList(transItems)) {
                                List<PriceEntity> priceEntities = new ArrayList<PriceEntity>();
                                for (TransItem transItem : transItems) {
                                    PriceEntity priceEntity = new PriceEntity();
                                    priceEntity.title = transItem.getName();
                                    priceEntity.price = DataConverter.toFloat(transItem.getPrice());
                                    priceEntities.add(priceEntity);
                                }
                                // HashMap.put replaces earlier entries, so if two groups share a
                                // store id, only the later group's options remain. A null store id
                                // is accepted as a key.
                                entityListMap.put(storeId, priceEntities);
                            }
                        }
                        callback.onSuccess(entityListMap);
                        return;
                    }
                }
                callback.onError("-1", result.getMessage());
            }
        }, createErrorListener());
    }
}
