/*
 * Adapts a set of remote point-exchange and order endpoints to the ProductApi callback interface.
 * Each method fills a parameter object from its arguments and builds a Volley request. The
 * request's listener casts the raw response to the expected result type, checks it with the
 * inherited isSuccess, converts the payload into the app's model objects and reports through the
 * supplied callback. Transport errors go to the listener from the inherited createErrorListener
 * rather than to these handlers. No method here adds its request to a queue: each returns the
 * built Request to the caller, and no state is kept between calls.
 */
package com.teldabex.app.libbusiness.common.mall.api;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.ComputeOrder;
import com.h.a.model.HotSaleGoodsInfo;
import com.h.a.model.IGo;
import com.h.a.model.IntegralGoodsDetails;
import com.h.a.model.IntegralListBo;
import com.h.a.model.IntegralOrderDetails;
import com.h.a.model.OrderBO;
import com.h.a.model.OrderListBO;
import com.h.a.request.AdInfoParams;
import com.h.a.request.AdInfoRequest;
import com.h.a.request.GoodCountRequest;
import com.h.a.request.GoodCountTask;
import com.h.a.request.GoodsInfoListParams;
import com.h.a.request.GoodsInfoListRequest;
import com.h.a.request.IntegralCancelRequest;
import com.h.a.request.IntegralCancelTask;
import com.h.a.request.IntegralComputeOrderRequest;
import com.h.a.request.IntegralComputeOrderTask;
import com.h.a.request.IntegralCriteriaApi;
import com.h.a.request.IntegralCriteriaRequest;
import com.h.a.request.IntegralDetailsRequest;
import com.h.a.request.IntegralDetailsTask;
import com.h.a.request.IntegralListApi;
import com.h.a.request.IntegralListRequest;
import com.h.a.request.OrderConfirmApi;
import com.h.a.request.OrderConfirmRequest;
import com.h.a.request.OrderDetailsApi;
import com.h.a.request.OrderDetailsRequest;
import com.h.a.request.OrderListApi;
import com.h.a.request.OrderListRequest;
import com.h.a.request.SaveOrderApi;
import com.h.a.request.SaveOrderRequest;
import com.remote.api.request.StockTrendRequest;
import com.remote.api.request.StockTrendTask;
import com.h.a.response.ComputeOrderResult;
import com.h.a.response.DetailsResult;
import com.h.a.response.ExchangeStatusResult;
import com.h.a.response.GoodsListData;
import com.h.a.response.HotSaleData;
import com.h.a.response.IntegralDetailResponse;
import com.h.a.response.IntegralDetailsResult;
import com.h.a.response.IntegralGoodsResult;
import com.h.a.response.IntegralListResult;
import com.h.a.response.IntegralRecordResult;
import com.h.a.response.ItemDetailsResult;
import com.h.a.response.NullResult;
import com.h.a.response.OrderBoResult;
import com.h.a.response.OrderListResult;
import com.h.a.response.VoidResult;
import com.teldabex.app.libbusiness.common.model.Attribute;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.ImageDisplayEntity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.PriceDetailEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.goods.impl.OrderServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback3;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi;
import com.teldabex.app.libbusiness.common.network.business.BaseRequestHandler;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Takes the token, the extra parameters, success checking and the error listener from
 * BaseRequestHandler. It declares no fields of its own, so one instance can build any number of
 * independent requests.
 */
public class MallApiClient extends BaseRequestHandler implements ProductApi {

    /**
     * Fetches one page of the point-goods list and maps each entry to a CartItem holding id, name,
     * integral cost and image. openActId is a zero-based page index sent as pageNum openActId + 1,
     * so index 0 requests page 1, and storeId is sent as the page size. A successful response with
     * no list is reported as an empty list, not as an error.
     */
    @Override
    public Request loadBrands(int openActId, int storeId, final Callback1<List<CartItem>> callback) {
        // getExtra supplies the parameters for this listing, while the user-specific calls further
        // down build their parameters from getToken instead.
        IntegralListApi integralListApi = new IntegralListApi(this.getExtra());
        integralListApi.setPageNum(openActId + 1);
        integralListApi.setPageSize(storeId);

        return new IntegralListRequest(integralListApi, new Response.Listener() {
            public void handle(IntegralRecordResult result) {
                if (MallApiClient.this.isSuccess(result)) {
                    List<CartItem> cartItems = new ArrayList<CartItem>();

                    List<IntegralListBo> integralBoList = result.getIntegralList();
                    if (integralBoList != null) {
                        for (IntegralListBo listBo: integralBoList) {
                            CartItem item = new CartItem();
                            item.entityId = listBo.getId();
                            item.title = listBo.getIgGoodsName();
                            item.integral = DataConverter.toInt(listBo.getIgGoodsIntegral());
                            item.iconUrl = listBo.getIgGoodsImg();
                            cartItems.add(item);
                        }
                    }

                    callback.onSuccess(cartItems);
                }
                else {
                    callback.onError(result.getErrorCode(), result.getErrorMessage());
                }
            }

            // The listener is a raw type, so onResponse receives Object and casts it to the result
            // type the handler expects; a response of any other type would throw
            // ClassCastException. Every method below follows this same cast-then-handle pattern.
            @Override
            public void onResponse(Object o) {
                this.handle((IntegralRecordResult) o);
            }
        }, createErrorListener());
    }

    /**
     * Requests a single integral value with the token and reports it as a one-element list. Unlike
     * the other methods, this handler never calls onError: a response that fails isSuccess is
     * reported through onSuccess as [0], so callers see 0 both for a failed call and for a real
     * zero.
     */
    @Override
    public Request loadCategories(final Callback1<List<Integer>> callback) {

        com.remote.api.request.CategoryListRequest cld = new com.remote.api.request.CategoryListRequest(this.getToken());

        com.remote.api.request.CategoryListTask task  = new com.remote.api.request.CategoryListTask(cld, new Response.Listener() {

            public void handle(IntegralDetailResponse response) {

                List<Integer> result = new ArrayList<Integer>();
                if(!MallApiClient.this.isSuccess(response)){
                    result.add(0);
                    callback.onSuccess(result);
                } else{
                    // A null response or a missing integral holder also gives [0]; otherwise the
                    // nested value is reported, so an integral of 350 arrives as [350].
                    if(response == null || response.getIntegral() == null){
                        result.add(0);
                    }else{
                        result.add(response.getIntegral().getIntegral());
                    }
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onResponse(Object o) {
                this.handle((IntegralDetailResponse) o);
            }
        }, createErrorListener());

        return task;
    }

    /**
     * Loads one page of goods for the hot-sale activity whose id is passed as brandId (sent as
     * actHotSaleId), with the same zero-based page index and page-size handling as loadBrands.
     */
    @Override
    public Request loadProducts(Long brandId, int openActId, int storeId, final Callback1<List<PriceDetailEntity>> callback) {

        GoodsInfoListParams params = new GoodsInfoListParams(this.getExtra());
        params.setActHotSaleId(brandId);
        params.setPageNum(openActId + 1);
        params.setPageSize(storeId);

        GoodsInfoListRequest req = new GoodsInfoListRequest(params, new Response.Listener() {

            public void handle(GoodsListData response) {

                // A successful response without a goods list goes to onError with that response's
                // own code and message, not to onSuccess with an empty list.
                if (MallApiClient.this.isSuccess(response) && response.getGoodsList() != null) {
                    List<PriceDetailEntity> priceDetails = new ArrayList<PriceDetailEntity>();

                    List<HotSaleGoodsInfo> hotList = response.getGoodsList();
                    if (hotList != null) {
                        for (HotSaleGoodsInfo info: hotList) {
                            PriceDetailEntity priceDetail = new PriceDetailEntity();
                            priceDetail.entityId = info.getId();
                            priceDetail.title = info.getAdTitle();
                            priceDetail.iconUrl = info.getAdImgPath();
                            // The entity fields are filled from differently named source fields:
                            // visits takes the sale count, sales the inventory, and quantity,
                            // stock and score take the current, mobile and list prices.
                            priceDetail.visits = info.getGoodsSalenum();
                            priceDetail.sales = info.getGoodsInventory();
                            // A null price becomes 0; otherwise intValue drops any fraction, so a
                            // price of 19.9 is stored as 19.
                            if (info.getGoodsCurrentPrice() == null) {
                                priceDetail.quantity = 0;
                            }
                            else {
                                priceDetail.quantity = info.getGoodsCurrentPrice().intValue();
                            }
                            if (info.getGoodsMobilePrice() == null) {
                                priceDetail.stock = 0;
                            }
                            else {
                                priceDetail.stock = info.getGoodsMobilePrice().intValue();
                            }
                            if (info.getGoodsPrice() == null) {
                                priceDetail.score = 0;
                            }
                            else {
                                priceDetail.score = info.getGoodsPrice().intValue();
                            }

                            priceDetails.add(priceDetail);
                        }
                        callback.onSuccess(priceDetails);
                    }
                }
                else {
                    callback.onError(response.getErrorCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                this.handle((GoodsListData) o);
            }
        }, createErrorListener());

        return req;
    }

    /**
     * Submits an exchange of quantity units of the record pproductId with the token, and reports
     * the outcome as a Boolean plus a message. A response that fails isSuccess, or one with a null
     * exchange status, goes to onError.
     */
    @Override
    public Request checkStock(Long pproductId, int quantity, final Callback2<Boolean, String> callback) {
        com.h.a.request.IntegralExchangeRequest integralExchangeRequest = new com.h.a.request.IntegralExchangeRequest(this.getToken());
        integralExchangeRequest.setRecordId(pproductId);
        integralExchangeRequest.setExchangeCount(quantity);
        com.h.a.request.IntegralExchangeTask task = new com.h.a.request.IntegralExchangeTask(integralExchangeRequest, new Response.Listener() {

            public void handle(ExchangeStatusResult result) {

                if (MallApiClient.this.isSuccess(result)) {
                    Integer status = result.getExchangeStatus();
                    if (status != null) {
                        String message = null;
                        // Statuses 1 to 8 each pick a fixed message and report (false, message).
                        // Any other status, such as 0 or 9, hits default, leaves message null and
                        // reports (true, null). For example, status 3 gives false with its own
                        // message.
                        switch (status) {
                            case 1:
                                message = "已过期";
                                break;
                            case 2:
                                message = "等级不够";
                                break;
                            case 3:
                                message = "积分不够";
                                break;
                            case 4:
                                message = "库存不足";
                                break;
                            case 5:
                                message = "超出限制兑换数";
                                break;
                            case 6:
                                message = "未登录";
                                break;
                            case 7:
                                message = "未开始，不能兑换";
                                break;
                            case 8:
                                message = "商品库存为零，兑换失败";
                                break;
                            default:
                                break;
                        }
                        callback.onSuccess(message == null, message);
                        // Returning here keeps the onError call below from also running after a
                        // success report.
                        return;
                    }
                }
                callback.onError(result.getErrorCode(), result.getErrorMessage());
            }

            @Override
            public void onResponse(Object o) {
                this.handle((ExchangeStatusResult) o);
            }
        }, createErrorListener());

        return task;
    }

    /**
     * Loads one point-goods record by id and maps its details into a single CartItem. Price and
     * shipping fee become floats and the stock count an int, the begin and end times are combined
     * into one value, and the image is also appended to imgUrls. If the details are absent, the
     * callback still gets onSuccess with a freshly constructed CartItem.
     */
    @Override
    public Request loadProduct(Long productId, final Callback1<CartItem> callback) {
        IntegralDetailsRequest integralListRequest = new IntegralDetailsRequest(this.getExtra());
        integralListRequest.setRecordId(productId);
        return new IntegralDetailsTask(integralListRequest, new Response.Listener() {
            public void handle(IntegralDetailsResult result) {
                if (MallApiClient.this.isSuccess(result)) {
                    IntegralGoodsDetails details = result.getIntegralDetails();
                    CartItem item = new CartItem();
                    if(details!=null){
                        Log.e("adsf", details.toString());
                        item.selected = details.getIgTimeType();
                        item.entityId = details.getId();
                        item.title = details.getIgGoodsName();
                        item.iconUrl = details.getIgGoodsImg();
                        item.integral = details.getIgGoodsIntegral();
                        item.price = DataConverter.toFloat(details.getIgGoodsPrice());
                        item.shipPrice = DataConverter.toFloat(details.getIgTransfee());
                        item.quantity = DataConverter.toInt(details.getIgGoodsCount());
                        item.time = DataConverter.toString(details.getIgBeginTime(), details.getIgEndTime());
                        item.tag = DataConverter.toInt(details.getIgUserLevel());
                        item.specs = details.getIgContent();
                        item.imgUrls.add(details.getIgGoodsImg());
                        // The user level selects a fixed label for size: 0, 1, 2 and 3 each pick
                        // one string, and any other value leaves the empty string set just before.
                        int userLevel = details.getIgUserLevel();
                        item.size = "";
                        if(userLevel == 0){
                            item.size = "铜牌及以上会员";
                        }else if(1 == userLevel){
                            item.size = "银牌及以上会员";
                        }else if(2 == userLevel){
                            item.size = "金牌及以上会员";
                        }else if(3 == userLevel){
                            item.size = "超级会员";
                        }
                        // Integer.valueOf(0).equals is null-safe, so onSale is true only when the
                        // transfee type is exactly 0, and false for null or any other value.
                        item.onSale = Integer.valueOf(0).equals(details.getIgTransfeeType());
                    }
                    callback.onSuccess(item);
                }
                else{
                    callback.onError(result.getErrorCode(), result.getErrorMessage());
                }

            }

            @Override
            public void onResponse(Object o) {
                this.handle((IntegralDetailsResult) o);

            }

        }, createErrorListener());
    }

    /**
     * Sends the id string unchanged and builds a map from each returned record id, turned into a
     * String, to its goods count. If two records share an id, HashMap.put keeps the later record's
     * count. A success with no list gives an empty map.
     */
    @Override
    public Request loadSearchCounts(String idsString, final Callback1<HashMap<String, Integer>> callback) {
        GoodCountRequest request = new GoodCountRequest(getToken());
        request.setGoodIds(idsString);
        GoodCountTask task = new GoodCountTask(request, new Response.Listener() {
            public void handle(IntegralGoodsResult result) {
                if (isSuccess(result)){
                    HashMap<String, Integer> map = new HashMap<String, Integer>();
                    if (result.getIntegralGoodsList() != null) {
                        for (IntegralGoodsDetails details : result.getIntegralGoodsList()) {
                            map.put(String.valueOf(details.getId()), details.getIgGoodsCount());
                        }
                    }
                    callback.onSuccess(map);
                    return;
                }
                callback.onError(result.getErrorCode(), result.getErrorMessage());
            }

            @Override
            public void onResponse(Object o) {
                this.handle((IntegralGoodsResult) o);
            }
        }, createErrorListener());
        return task;
    }

    /**
     * Sends the goods JSON in command to the order-computation endpoint. On success it reports the
     * computed order's id and count as ints and its total as a float through onSuccess2. A
     * successful response with no computed order falls through to onError, passing whatever code
     * and message that response carries.
     */
    @Override
    public Request loadPriceRange(String command, final Callback3<Integer, Integer, Float> callback) {
        IntegralComputeOrderRequest request = new IntegralComputeOrderRequest(getToken());
        request.setGoodsJson(command);
        IntegralComputeOrderTask task = new IntegralComputeOrderTask(request, new Response.Listener() {
            public void handle(ComputeOrderResult result) {
                if (MallApiClient.this.isSuccess(result)) {
                    ComputeOrder computeOrder = result.getComputeOrder();
                    if (computeOrder != null) {
                        callback.onSuccess2(DataConverter.toInt(computeOrder.getId()),
                                DataConverter.toInt(computeOrder.getCount()), DataConverter.toFloat(computeOrder.getTotal()));
                        return;
                    }
                }
                callback.onError(result.getErrorCode(),result.getErrorMessage());
            }

            @Override
            public void onResponse(Object o) {
                this.handle((ComputeOrderResult) o);
            }
        }, createErrorListener());
        return task;
    }

    /**
     * Saves an order built from the goods JSON in cmJson, the address id and a buyer message. It
     * then reports the saved order's id, its order serial and its transport fee as a float. As in
     * loadPriceRange, a success without an order object ends in onError.
     */
    @Override
    public Request loadRecommendedProducts(String cmJson, Long addressId, String message, final Callback3<Long, String, Float> callback) {
        SaveOrderApi api = new SaveOrderApi(getToken());
        api.setGoodsJson(cmJson);
        api.setAddressId(addressId);
        api.setIgoMsg(message);

        SaveOrderRequest request = new SaveOrderRequest(api, new Response.Listener() {
            public void handle(OrderBoResult result) {
                if (MallApiClient.this.isSuccess(result)) {
                OrderBO order = result.getOrder();
                if (order != null) {
                    callback.onSuccess2(order.getId(), order.getIgoOrderSn(), DataConverter.toFloat(order.getIgoTransFee()));
                    return;
                }
                }
                callback.onError(result.getErrorCode(), result.getErrorMessage());
            }

            @Override
            public void onResponse(Object o) {
                handle((OrderBoResult) o);
            }
        }, createErrorListener());
        return request;
    }

    /**
     * Queries point goods by criteria. requireCoupon is sent as findAll, mobileRecommend as given,
     * keyword as the minimum integral and important as the maximum. Paging is the usual zero-based
     * index (openActId + 1) with storeId as the page size.
     */
    @Override
    public Request searchProducts(String mobileRecommend, boolean requireCoupon, String keyword, String important, int openActId, int storeId, final Callback1<List<ImageDisplayEntity>> callback) {
        IntegralCriteriaApi api =new IntegralCriteriaApi(this.getExtra());
        api.setFindAll(requireCoupon);
        api.setMobileRecommend(mobileRecommend);
        api.setMaxIntegral(important);
        api.setMinIntegral(keyword);
        api.setPageNum(openActId + 1);
        api.setPageSize(storeId);

        IntegralCriteriaRequest request = new IntegralCriteriaRequest(api, new Response.Listener() {
            public void handle(IntegralListResult response) {

                if (MallApiClient.this.isSuccess(response) && response != null && response.getIntegralList() != null){
                    List<ImageDisplayEntity> items = new ArrayList<ImageDisplayEntity>();
                    List<IntegralListBo> lists =  response.getIntegralList();
                    for ( IntegralListBo integralListBo : lists) {
                        ImageDisplayEntity displayEntiry = new ImageDisplayEntity();
                        displayEntiry.entityId = integralListBo.getId();
                        displayEntiry.title = integralListBo.getIgGoodsName();
                        displayEntiry.iconUrl = integralListBo.getIgGoodsImg();
                        // Every result entity is marked visible, and layer carries the goods'
                        // integral cost.
                        displayEntiry.visible = true;
                        displayEntiry.layer = integralListBo.getIgGoodsIntegral();
                        items.add(displayEntiry);
                    }
                    callback.onSuccess(items);
                }
                else {
                    // When the response itself is null, the error callback gets empty strings for
                    // code and message instead of dereferencing it.
                    callback.onError(response != null ? response.getErrorCode() : "", response != null ? response.getErrorMessage() : "");
                }
            }

            @Override
            public void onResponse(Object o) {
                handle((IntegralListResult) o);
            }
        }, createErrorListener());
        return request;
    }

    /**
     * Loads one page of the user's orders with the token, using page number openActId + 1 and page
     * size adId. Each order is converted together with its nested goods lines, and an absent list
     * gives an empty result on success.
     */
    @Override
    public Request loadCoupons(int openActId, int adId, final Callback1<List<Order>> callback) {
        OrderListApi api = new OrderListApi(this.getToken());
        api.setPageNum(openActId + 1);
        api.setPageSize(adId);

        OrderListRequest request = new OrderListRequest(api, new Response.Listener() {
            public void handle(OrderListResult result) {
                if (MallApiClient.this.isSuccess(result)) {
                    List<Order> items = new ArrayList<Order>();
                    List<OrderListBO> listBOs = result.getOrderList();
                    if (listBOs != null) {
                        for (OrderListBO listBO: listBOs) {
                            Order order = new Order();
                            order.entityId = listBO.getId();
                            order.orderNo = listBO.getIgoOrderSn();
                            order.integral = DataConverter.toInt(listBO.getIgoTotalIntegral());
                            order.shipPrice = DataConverter.toFloat(listBO.getIgoTransFee());
                            // Both status and payType come from the same igoStatus field: status
                            // is translated through OrderServiceImpl.toOrderStatus, while payType
                            // keeps the raw int.
                            order.status = OrderServiceImpl.toOrderStatus(DataConverter.toInt(listBO.getIgoStatus()));
                            order.payType = DataConverter.toInt(listBO.getIgoStatus());
                            List<OrderBO> orderBOs = listBO.getOrderBOList();
                            if (orderBOs != null) {
                                for (OrderBO orderBO: orderBOs) {
                                    CartItem item = new CartItem();
                                    item.entityId = orderBO.getGoodsId();
                                    item.title = orderBO.getGoodsName();
                                    item.iconUrl = orderBO.getGoodsImg();
                                    item.integral = DataConverter.toInt(orderBO.getIgoTotalIntegral());
                                    // position holds how many units of this goods line the order
                                    // contains.
                                    item.position = orderBO.getGoodsCount();
                                    order.items.add(item);
                                }
                            }
                            items.add(order);
                        }
                    }
                    callback.onSuccess(items);
                }
                else {
                    callback.onError(result.getErrorCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                this.handle((OrderListResult) o);
            }
        }, createErrorListener());
        return request;
    }

    /**
     * Fetches one order's details by the id passed as productId, using the token, and copies them
     * into a ProductInfo whose field names differ from the source. name holds the order serial,
     * imageUrl the details' status value, sales the total integral and rating the transport fee.
     * The payment, receiver and shipping values fill the remaining fields. Absent details still
     * give onSuccess with an unfilled ProductInfo.
     */
    @Override
    public Request loadProductInfo(Long productId, final Callback1<ProductInfo> callback) {
        OrderDetailsApi api = new OrderDetailsApi(getToken());
        api.setOrderId(productId);
        OrderDetailsRequest request = new OrderDetailsRequest(api, new Response.Listener() {
            public void handle(ItemDetailsResult   result) {
                if (MallApiClient.this.isSuccess(result)) {
                    ProductInfo info = new ProductInfo();
                    IntegralOrderDetails orderDetails = result.getDetails();
                    if (orderDetails != null) {
                        info.productId = orderDetails.getId();
                        info.name = orderDetails.getIgoOrderSn();
                        info.status = DataConverter.toInt(orderDetails.getOrderStatus());
                        info.imageUrl = orderDetails.getStatus();
                        info.sales = DataConverter.toInt(orderDetails.getIgoTotalIntegral());
                        info.rating = DataConverter.toFloat(orderDetails.getIgoTransFee());
                        info.brand = DataConverter.toString(orderDetails.getAddTime());
                        info.color = orderDetails.getIgoPayment();
                        info.size = orderDetails.getPayment();
                        info.category = DataConverter.toString(orderDetails.getIgoPayTime());
                        info.material = orderDetails.getIgoMsg();
                        info.style = orderDetails.getReceiverName();
                        info.origin = orderDetails.getReceiverArea();
                        info.season = orderDetails.getReceiverZip();
                        info.description = orderDetails.getReceiverAreaInfo();
                        info.coverUrl = orderDetails.getReceiverTelephone();
                        info.detailUrl = orderDetails.getReceiverMobile();
                        info.remark = orderDetails.getIgoExpressInfo();
                        info.tag = orderDetails.getExpressInfo();
                        info.unit = orderDetails.getIgoShipCode();
                        info.code = DataConverter.toString(orderDetails.getIgoShipTime());
                        info.label = orderDetails.getIgoShipContent();

                        List<IGo> igoList = orderDetails.getIgoList();
                        if (igoList != null) {
                            for (IGo igo: igoList) {
                                Attribute attribute = new Attribute();
                                attribute.id = igo.getId();
                                attribute.images = igo.getImages();
                                attribute.name = igo.getIgoName();
                                attribute.count = igo.getCount();
                                // The line's integral goes through toInt and back to a String, so
                                // a value of 120 is stored as "120".
                                attribute.integral = String.valueOf(DataConverter.toInt(igo.getIgoInteral()));
                                info.attributes.add(attribute);
                            }
                        }
                    }
                    callback.onSuccess(info);
                } else {
                    callback.onError(result.getErrorCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handle((ItemDetailsResult) o);
            }
        }, createErrorListener());
        return request;
    }

    /**
     * Requests details for productId with the token and reports the nested details' id, order
     * serial and transport fee, the same triple that loadRecommendedProducts delivers. A success
     * with no details object goes to onError.
     */
    @Override
    public Request loadStockTrend(Long productId, final Callback3<Long, String, Float> callback) {
        StockTrendRequest stockTrendRequest = new StockTrendRequest(getToken());
        stockTrendRequest.setProductId(productId);
        StockTrendTask task = new StockTrendTask(stockTrendRequest, new Response.Listener() {
            public void handle(DetailsResult detailsResult) {

                if (MallApiClient.this.isSuccess(detailsResult) && detailsResult.getDetails() != null){
                    callback.onSuccess2(detailsResult.getDetails().getId(), detailsResult.getDetails().getIgoOrderSn(), DataConverter.toFloat(detailsResult.getDetails().getIgoTransFee()));
                } else{
                    callback.onError(detailsResult.getErrorCode(),detailsResult.getErrorMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
                handle((DetailsResult) o);
            }
        }, createErrorListener());

        return task;
    }

    /**
     * Looks up the hot-sale activity by code and reports a two-element list. Index 0 holds its hot
     * name and index 1 its first image, so callers depend on that order.
     */
    @Override
    public Request loadKeywords(String code, final Callback1<List<String>> callback) {
        AdInfoParams params = new AdInfoParams(getExtra());
        params.setActCode(code);
        return new AdInfoRequest(params, new Response.Listener() {
            public void handle(HotSaleData result) {
                if (MallApiClient.this.isSuccess(result) && result != null && result.getActivityHotSaleApiBO() != null) {
                    List<String> items = new ArrayList<String>();
                    items.add(result.getActivityHotSaleApiBO().getHotName());
                    items.add(result.getActivityHotSaleApiBO().getFirstImage());
                    callback.onSuccess(items);
                }
                else {
                    callback.onError(result.getErrorCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onResponse(Object o) {
               this.handle((HotSaleData) o);
            }
        }, createErrorListener());
    }

    /**
     * Sends a cancel request for the record id with the token. The Boolean passed to onSuccess is
     * always true; every failure arrives through onError instead.
     */
    @Override
    public Request setFavorite(Long productId, final Callback1<Boolean> callback) {

        IntegralCancelRequest integralFavoriteRequest = new IntegralCancelRequest(getToken());
        integralFavoriteRequest.setRecordId(productId);
        return new IntegralCancelTask(integralFavoriteRequest, new Response.Listener() {
            public void handle(VoidResult response) {

                if (!MallApiClient.this.isSuccess(response)) {
                    callback.onError(response.getErrorCode(), response.getErrorMessage());
                }
                else {
                    callback.onSuccess(true);
                }
            }
            @Override
            public void onResponse(Object o) {
                this.handle((VoidResult) o);
            }
        }, createErrorListener());

    }

    /**
     * Confirms the order whose id is passed as productId. As in setFavorite, success reports true
     * and any other outcome goes to onError.
     */
    @Override
    public Request setFollowed(Long productId, final Callback1<Boolean> callback) {
        OrderConfirmApi orderConfirmApi = new OrderConfirmApi(getToken());
        orderConfirmApi.setOrderId(productId);

        OrderConfirmRequest req = new OrderConfirmRequest(orderConfirmApi, new Response.Listener() {
            public void handle(NullResult response) {
                if (!MallApiClient.this.isSuccess(response)) {
                    callback.onError(response.getErrorCode(), response.getErrorMessage());
                }
                else {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onResponse(Object o) {
                this.handle((NullResult) o);
            }
        }, createErrorListener());

        return req;
    }
}
