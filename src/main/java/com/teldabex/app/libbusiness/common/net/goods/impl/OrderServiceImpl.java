/*
 * Turns order-related server responses into the app's order, comment, region, logistics and refund
 * models. Each public method fills a request with ids or paging, then hands it to a task together
 * with an anonymous listener. The listener checks isSuccess, maps the payload, and calls the
 * caller's callback exactly once, either with onSuccess or with onError. Most requests are built
 * from the inherited getToken(); getRegionList and getLogisticsInfo use getExtra() instead.
 * toOrderStatus is the one piece of mapping shared by the list, status and detail calls, and the
 * class keeps no state of its own between calls.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.ListItem;
import com.h.a.model.OrderForfDetail;
import com.h.a.model.OrderItem;
import com.h.a.model.ReturnGoodsLog;
import com.h.a.model.SelfEvaluation;
import com.h.a.model.TransContent;
import com.h.a.model.TransInfo;
import com.shop.api.request.CancelOrderRequest;
import com.shop.api.request.CancelOrderTask;
import com.shop.api.request.CommentListRequest;
import com.shop.api.request.CommentListTask;
import com.shop.api.request.DeleteOrderRequest;
import com.shop.api.request.DeleteOrderTask;
import com.shop.api.request.LogisticsInfoRequest;
import com.shop.api.request.LogisticsInfoTask;
import com.shop.api.request.OrderDetailRequest;
import com.shop.api.request.OrderDetailTask;
import com.shop.api.request.OrderFlagRequest;
import com.shop.api.request.OrderFlagTask;
import com.shop.api.request.OrderListByStatusRequest;
import com.shop.api.request.OrderListByStatusTask;
import com.shop.api.request.RegionListRequest;
import com.shop.api.request.RegionListTask;
import com.h.a.request.ReturnGoodsListRequest;
import com.h.a.request.ReturnGoodsListTask;
import com.h.a.request.ReturnShipSaveRequest;
import com.h.a.request.ReturnShipSaveTask;
import com.h.a.request.ReturnViewRequest;
import com.h.a.request.ReturnViewTask;
import com.h.a.request.ShopOrderStatusGetRequest;
import com.h.a.request.ShopOrderStatusRequest;
import com.shop.api.request.SubmitCommentRequest;
import com.shop.api.request.SubmitCommentTask;
import com.shop.api.request.SubmitRefundRequest;
import com.shop.api.request.SubmitRefundTask;
import com.h.a.response.EmptyAckBData;
import com.h.a.response.EmptyCountData;
import com.h.a.response.EmptyFlagData;
import com.h.a.response.EmptyNoticeData;
import com.h.a.response.EmptyOkData;
import com.h.a.response.EmptyTokenData;
import com.h.a.response.ListHolderData;
import com.h.a.response.OrderListData;
import com.h.a.response.OrderStatusData;
import com.h.a.response.ReturnLogData;
import com.h.a.response.ReturnLogListData;
import com.h.a.response.SelfEvaluateData;
import com.h.a.response.SelfOrderData;
import com.h.a.response.TransData;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi.OrderStatus;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.BaseEntity;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.model.Refund;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order calls behind OrderListApi. Each method builds a request, returns its task wired to a
 * response listener and createErrorListener(), and reports every server-side failure as code "-1"
 * with the response's error message.
 */
public class OrderServiceImpl extends ApiServiceImpl.TokenParams implements OrderListApi {

    // maps the server's numeric order status to the local status
    public static OrderListApi.OrderStatus toOrderStatus(int i){
        // Starts from none, so any code that no case matches ends up as none rather than an error;
        // for example 25 returns none.
        OrderListApi.OrderStatus orderStatus = OrderListApi.OrderStatus.none;
        switch (i) {
            case 0:
                orderStatus = OrderListApi.OrderStatus.canceled;
                break;
            // Two server codes collapse into one local state: both 10 and 18 return un_payed.
            case 10:
            case 18:
                orderStatus = OrderListApi.OrderStatus.un_payed;
                break;
            case 20:
                orderStatus = OrderListApi.OrderStatus.un_delivered;
                break;
            case 30:
                orderStatus = OrderListApi.OrderStatus.un_signed;
                break;
            case 40:
                orderStatus = OrderListApi.OrderStatus.un_comment;
                break;
            case 50:
                orderStatus = OrderListApi.OrderStatus.commented;
                break;
            // The codes are not consecutive, so 60 or 70 still fall through to none; only 65 gives
            // un_commentable.
            case 65:
                orderStatus = OrderListApi.OrderStatus.un_commentable;
                break;
            default:
                break;
        }
        return orderStatus;
    }

    @Override
    public Request getCommentList(int page, int pageSize, final ApiService.Callback1<List<CommentEntity>> callback) {
        // Comment history belongs to the signed-in user, so the request is built from the session
        // token.
        CommentListRequest request = new CommentListRequest(getToken());
        // the server counts pages from 1
        request.setPageNum(page+1);
        request.setPageSize(pageSize);
        return new CommentListTask(request, new Response.Listener<SelfEvaluateData>() {
            @Override
            public void onResponse(SelfEvaluateData response) {
                if (isSuccess(response)) {

                    // The listener only maps; the success check above decides whether this branch
                    // runs, and anything unsuccessful goes straight to onError with the server's
                    // message.
                    List<SelfEvaluation> EvaluateData = response.getSelfEvaluate();

                    List<CommentEntity> data = new ArrayList<CommentEntity>();
                    // A successful response without a list still succeeds, with an empty list, so
                    // callers can treat it as "no more comments" instead of as a failure.
                    if (EvaluateData != null) {
                        for (SelfEvaluation Evaluation : EvaluateData) {
                            CommentEntity orders = new CommentEntity();
                            orders.entityId=Evaluation.getEntityId();
                            orders.title=Evaluation.getTitle();
                            orders.imageUrl=Evaluation.getIconUrl();
                            orders.score=Evaluation.getScore();
                            orders.content=Evaluation.getContent();
                            orders.status=Evaluation.getStatus();
                            Evaluation.getOrderId();
                            orders.userName=Evaluation.getUserName();
                            // addTime is turned into text through DataConverter, while imageUrls
                            // is built by DataConverter.toList from the ';'-separated image string
                            // the server sends.
                            orders.addTime= DataConverter.toString(Evaluation.getAddTime());
                            orders.imageUrls=DataConverter.toList(Evaluation.getImgUrls(),";");
                            data.add(orders);
                        }
                    }
                    callback.onSuccess(data);

                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }


    @Override
    public Request getRegionList(final ApiService.Callback1<List<Entity>> callback) {
        // Built from getExtra() rather than getToken(), which makes this one of the two requests
        // here that do not go through the token path.
        RegionListRequest request = new RegionListRequest(getExtra());

        return new RegionListTask(request, new Response.Listener<ListHolderData>(){
            @Override
            public void onResponse(ListHolderData response) {
                if (isSuccess(response)) {
                    List<ListItem> list =response.getList();
                    // Unlike getCommentList, a successful response with a null list is not treated
                    // as empty: control falls through to onError.
                    if(list!=null) {
                        List<Entity> data = new ArrayList<>();
                        for (ListItem item : list) {
                            Entity orders = new Entity();
                            orders.entityId = item.getEntityId();
                            orders.title = item.getTitle();
                            data.add(orders);
                        }
                        callback.onSuccess(data);
                        return;
                    }
                }
                // Reached both on server failure and on success with no list, so in the second
                // case the message comes from a response that reported success.
                callback.onError("-1", response.getErrorMessage());
            }

        }, createErrorListener());
    }

    @Override
    public Request getOrderListByStatus(OrderStatus status, int page, int pageSize, final ApiService.Callback1<List<Order>> callback) {
        OrderListByStatusRequest request = new OrderListByStatusRequest(getToken());

        // Only four local statuses have a server key; for canceled, commented, un_commentable or
        // none, setStatus receives null.
        String statusKey = null;
        switch (status)
        {
            case un_payed:
                statusKey = "order_submit";
                break;
            case un_delivered:
                statusKey = "order_pay";
                break;
            case un_signed:
                statusKey = "order_shipping";
                break;
            case un_comment:
                statusKey = "order_receive";
                break;
            default:
                break;
        }
        request.setStatus(statusKey);
        request.setPageSize(pageSize);
        // Same one-based paging as the comment list: UI page 0 becomes pageNum 1 and page 2
        // becomes pageNum 3.
        request.setPageNum(page+1);
        return new OrderListByStatusTask(request, new Response.Listener<OrderListData>() {
            @Override
            public void onResponse(OrderListData response) {
                if (isSuccess(response)) {

                    List<com.h.a.model.Order> mOrderData = response.getOrderList();

                    if(mOrderData != null) {

                        List<Order> data = new ArrayList<Order>();
                        for (com.h.a.model.Order item : mOrderData) {
                            Order order = new Order();
                            // A missing selectable flag is set to false on the response item
                            // before it is copied, so the order takes false instead of null.
                            if (null == item.getSelectable()) {
                                item.setSelectable(false);
                            }
                            order.selectable = item.getSelectable();
                            // Defaulting the flag to 0 here is what lets the comparison with 1
                            // below run without unboxing a null flag.
                            if(item.getJuanpiFlag()==null){
                                item.setJuanpiFlag(0);
                            }
                            order.juanpiFlag=item.getJuanpiFlag();
                            order.targetUrl=item.getTargetUrl();
                            order.title=item.getTitle();
                            // An order whose flag is 1 keeps only title, link, price, id and
                            // items; every other value also gets shipping, remark, time, status
                            // and channel.
                            if(1!= item.getJuanpiFlag()) {
                                order.shipPrice = DataConverter.toFloat(item.getShipPrice());
                                order.remark = item.getRemark();
                                order.createTime = item.getCreateTime();
                                order.shipping.title = item.getShippingName();
                                // A null status is stored as 0, which toOrderStatus maps to
                                // canceled, not to none.
                                if (null == item.getOrderStatus()) {
                                    item.setOrderStatus(0);
                                }
                                order.status = toOrderStatus(item.getOrderStatus());
                                order.payType = item.getOrderStatus();
                                // A null channel becomes 0. Only channel 4 turns on hasFreeShip,
                                // so for example 3 leaves the flag untouched.
                                if (null == item.getChannel()) {
                                    item.setChannel(0);
                                }
                                order.channel = item.getChannel();
                                if (4 == order.channel)
                                    order.hasFreeShip = true;
                            }
                            order.price = DataConverter.toFloat(item.getPrice());
                            order.entityId = item.getEntityId();
                            List<OrderItem> items = item.getItems();
                            // Each line item receives its parent order's sale type before
                            // conversion, so the converter sees the order-level value on every
                            // item.
                            if(items!=null && items.size()>0){
                                for (OrderItem orderItem:items) {
                                    orderItem.setSaleType(item.getSaleType());
                                    CartItem commodityEntity = DataConverter.toCommodityEntity(orderItem);
                                    // Items the converter returns as null are dropped silently;
                                    // the others are stamped with the parent order's timestamp,
                                    // formatted like "2020-01-31 08:05:09".
                                    if(commodityEntity!=null){
                                        commodityEntity.setTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getTimestamp()).toString());
                                        order.items.add(commodityEntity);
                                    }
                                }
                            }
                            data.add(order);
                        }
                        // Orders keep the server's order, and each order keeps its items in server
                        // order.
                        callback.onSuccess(data);
                        return;
                    }
                }
                // As in getRegionList, success with a null order list is reported through onError.
                callback.onError("-1",response.getErrorMessage());
            }

        }, createErrorListener());
    }

    /**
     * 获取订单状态
     */
    @Override
    public Request getOrderStatus(Long orderId,final ApiService.Callback1<OrderStatus> callback) {
        ShopOrderStatusRequest request = new ShopOrderStatusRequest(getToken());
        request.setOrderId(orderId);
        return new ShopOrderStatusGetRequest(request, new Response.Listener<OrderStatusData>() {
            @Override
            public void onResponse(OrderStatusData response) {
                if (isSuccess(response)) {
                    // The status arrives in a form that DataConverter.toInt converts first, then
                    // goes through the same code table as the lists; for example 40 gives
                    // un_comment.
                    OrderListApi.OrderStatus orderStatus = toOrderStatus(DataConverter.toInt(response.getOrderStatus()));
                    callback.onSuccess(orderStatus);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request getOrderDetail(Long orderId, final ApiService.Callback2<Order,List<CartItem>> callback) {
        // Returns the order plus the list of items still open for comment. Both come from one pass
        // over the response's sub-orders.
        OrderDetailRequest request = new OrderDetailRequest(getToken());
        request.setOrderId(orderId);

        return new OrderDetailTask(request, new Response.Listener<SelfOrderData>() {
            @Override
            public void onResponse(SelfOrderData response) {
                if (isSuccess(response)) {
                    OrderForfDetail orderForfDetail = response.getSelfOrder();
                    if (orderForfDetail != null) {
                        Order order = new Order();
                        // updateTime carries the server's remaining time, not a modification time.
                        order.updateTime=orderForfDetail.getLeftTime();
                        order.entityId = orderForfDetail.getId();

                        order.shipping.title = orderForfDetail.getReceiverName();
                        order.shipping.areaName = orderForfDetail.getReceiverArea();
                        order.shipping.areaInfo = orderForfDetail.getReceiverAreaInfo();
                        order.shipping.mobile = orderForfDetail.getReceiverMobile();
                        // title holds the server's order id string, while entityId holds the
                        // record id taken just above.
                        order.title=orderForfDetail.getOrderId();

                        order.price = DataConverter.toFloat(orderForfDetail.getGoodsAmount());
                        order.shipPrice = DataConverter.toFloat(orderForfDetail.getShipPrice());
                        // addTime keeps the raw toString of the server value; the formatted form
                        // goes through setTime further down, and only when the value is non-null.
                        order.addTime = orderForfDetail.getAddTime() != null ? orderForfDetail.getAddTime().toString() : null;
                        order.status = toOrderStatus(orderForfDetail.getOrderStatus());
                        // The totals are mapped field by field from differently named server
                        // fields; DataConverter.toFloat turns each into the float the Order fields
                        // use.
                        order.totalPrice = DataConverter.toFloat(orderForfDetail.getAllygPrice());
                        order.freight=DataConverter.toFloat(orderForfDetail.getAllCashPrice());
                        order.discountAmount = DataConverter.toFloat(orderForfDetail.getAllIntegral());
                        order.payAmount = DataConverter.toFloat(orderForfDetail.getActualygPrice());
                        order.tax = DataConverter.toFloat(orderForfDetail.getCommissionAmount());
                        // The channel is only overwritten when the server sends a type flag, so
                        // otherwise the Order keeps its own default.
                        if(orderForfDetail.getOrderTypeFlag()!=null)
                            order.channel=orderForfDetail.getOrderTypeFlag();

                        if (orderForfDetail.getAddTime() != null) {
                            CharSequence format = DateFormat.format("yyyy-MM-dd HH:mm:ss", orderForfDetail.getAddTime());
                            order.setTime((String) format);
                        }
                        // items that can still be commented on
                        List<CartItem> commentable = new ArrayList<CartItem>();

                        List<com.h.a.model.Order> orderFormList = orderForfDetail.getOrderFormList();
                        // Each sub-order becomes one Placement, and that same instance is the key
                        // in both promotionsByPackage and itemsByPackage, which lets the two maps
                        // be matched by key.
                        for(com.h.a.model.Order orderFormItem :orderFormList){
                            if(orderFormItem!=null){

                                Placement placement=new Placement();
                                placement.entityId=DataConverter.toLong(orderFormItem.getId());
                                placement.title=orderFormItem.getSkuTitle();
                                // Comparing through Integer.valueOf(1).equals turns a null enabled
                                // flag into false instead of throwing; only exactly 1 enables the
                                // placement.
                                placement.enabled= (Integer.valueOf(1).equals(orderFormItem.getEnabledFlag()));
                                placement.count= DataConverter.toInt(orderFormItem.getChannel());
                                placement.userId =orderFormItem.getEntityId();
                                // When several sub-orders carry a number, the last non-empty one
                                // wins, because each overwrites order.orderNo.
                                if(!TextUtils.isEmpty(orderFormItem.getOrderNo()))
                                    order.orderNo = orderFormItem.getOrderNo();

                                // The promotion id is taken from the sub-order's create time and
                                // its name from the remark, so these fields are filled from
                                // whatever those server fields hold.
                                Order.Promotion promotion=new Order.Promotion();
                                promotion.promotionId=orderFormItem.getCreateTime();
                                promotion.promotionName = orderFormItem.getRemark();
                                order.promotionsByPackage.put(placement, promotion);

                                List<OrderItem> items = orderFormItem.getItems();
                                // A sub-order with null items still has its promotion entry, but
                                // it gets no itemsByPackage entry and adds nothing to order.items.
                                if(items!=null ){

                                    List<CartItem> itemList=new ArrayList<CartItem>();
                                    for (OrderItem orderItem:items) {
                                        CartItem commodityEntity = DataConverter.toCommodityEntity(orderItem);
                                        if(commodityEntity!=null) {
                                            // Sale types 1 and 2 are copied and mark the item
                                            // limited; any other value, or null, gives payTypeFlag
                                            // 0 with limited left unset. For example 3 gives 0.
                                            if (orderFormItem.getSaleType() != null) {
                                                if(orderFormItem.getSaleType()!=2 && orderFormItem.getSaleType()!=1){
                                                    commodityEntity.payTypeFlag=0;
                                                }else {
                                                    commodityEntity.payTypeFlag = orderFormItem.getSaleType();
                                                    commodityEntity.limited = true;
                                                }

                                            } else {
                                                commodityEntity.payTypeFlag=0;
                                            }
                                            // Because order.status was set before this loop, the
                                            // same check applies to every item of every sub-order.
                                            if (TextUtils.isEmpty(orderItem.getCommentId())
                                                    && (order.status == OrderListApi.OrderStatus.un_comment
                                                    || order.status == OrderListApi.OrderStatus.commented)) {
                                                commentable.add(commodityEntity);
                                            }
                                            itemList.add(commodityEntity);
                                        }
                                    }
                                    // The same itemList goes into both the flat item list and the
                                    // per-placement map, so its CartItem objects are shared
                                    // between the two.
                                    order.items.addAll(itemList);
                                    order.itemsByPackage.put(placement, itemList);
                                }
                            }
                        }
                        // The price notes are added in a fixed order: goods amount, then at most
                        // one pay-type note, then shipping, then the amount paid.
                        Entity entity = new Entity();
                        entity.title = "商品金额";
                        // Amounts show two decimals after the currency sign; for example a total
                        // price of 12.5 gives "¥ 12.50".
                        entity.description = String.format("¥ %.2f", DataConverter.toFloat(orderForfDetail.getTotalPrice()));
                        order.notes.add(entity);

                        // Only pay-type flags 1, 2 and 3 add a second note; a null flag or any
                        // other value skips straight to the shipping note.
                        if(orderForfDetail.getPayTypeFlag()!=null){
                            if(orderForfDetail.getPayTypeFlag()==1){
                                Entity entity1 = new Entity();
                                entity1.title = "重消";
                                entity1.description = String.format("¥ %.2f", DataConverter.toFloat(orderForfDetail.getAllygPrice()));
                                order.notes.add(entity1);
                            }
                            if(orderForfDetail.getPayTypeFlag()==2){
                                Entity entity1 = new Entity();
                                entity1.title = "购物积分 + 现金";
                                // The integral part is cut to an int and the cash stays a float,
                                // so 300 integral and 19.9 cash give "300 + 19.9元".
                                entity1.description = (int)DataConverter.toFloat(orderForfDetail.getAllIntegral())+" + "+DataConverter.toFloat(orderForfDetail.getAllCashPrice())+"元";
                                order.notes.add(entity1);
                            }
                            if(orderForfDetail.getPayTypeFlag()==3){
                                Entity entity1 = new Entity();
                                entity1.title = "积分 + 现金";
                                entity1.description = (int)DataConverter.toFloat(orderForfDetail.getAllIntegral())+" + "+DataConverter.toFloat(orderForfDetail.getAllCashPrice())+"元";
                                order.notes.add(entity1);
                            }
                        }

                        // The shipping note takes the same ship price that was already stored in
                        // order.shipPrice above.
                        Entity postEntity = new Entity();
                        postEntity.title = "运费";
                        postEntity.description = String.format("¥ %.2f", DataConverter.toFloat(orderForfDetail.getShipPrice()));
                        order.notes.add(postEntity);

                        // The paid note uses getActualPrice, which is a different field from the
                        // getActualygPrice used for order.payAmount.
                        Entity paymentEntity = new Entity();
                        paymentEntity.title = "实付金额";
                        paymentEntity.description = String.format("¥ %.2f", DataConverter.toFloat(orderForfDetail.getActualPrice()));
                        order.notes.add(paymentEntity);

                        // Success only needs a non-null detail. Without one, including on a
                        // successful response, control falls through to onError.
                        callback.onSuccess(order,commentable);
                        return;
                    }
                }
                callback.onError("-1",response.getErrorMessage());
            }

        }, createErrorListener());
    }

    @Override
    public Request submitRefund(Long orderId,Long goodsId,String mobile,String reason,final ApiService.Callback1<Boolean> callback) {

        // The mobile argument is sent in the request's description field, next to the reason text.
        SubmitRefundRequest request = new SubmitRefundRequest(getToken());
        request.setOrderId(orderId);
        request.setGoodsId(goodsId);
        request.setReason(reason);
        request.setDescription(mobile);

        return new SubmitRefundTask(request, new Response.Listener<EmptyOkData>() {
            @Override
            public void onResponse(EmptyOkData response) {
                if (isSuccess(response)) {
                    // The empty success body carries nothing to map, so success is reported only
                    // as true.
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request submitComment(Long orderId,Long goodsId,String content,final ApiService.Callback1<Integer> callback) {


        SubmitCommentRequest request = new SubmitCommentRequest(getToken());
        request.setOrderId(orderId);
        request.setGoodsId(goodsId);
        request.setContent(content);

        return new SubmitCommentTask(request, new Response.Listener<EmptyNoticeData>() {
            @Override
            public void onResponse(EmptyNoticeData response) {
                if (isSuccess(response)) {
                    // A constant 1 is passed on success; callers get no value back from the
                    // server.
                    callback.onSuccess(1);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request setOrderFlag(Long orderId, boolean flag, final ApiService.Callback1<Integer> callback) {
        OrderFlagRequest request = new OrderFlagRequest(getToken());
        request.setOrderId(orderId);
        // The boolean flag is sent as given; rejectRefund reuses this same request with the flag
        // fixed to false.
        request.setFlag(flag);

        return new OrderFlagTask(request, new Response.Listener<EmptyCountData>() {
            @Override
            public void onResponse(EmptyCountData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(1);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request confirmReceipt(String expressCode, Long expressId,Long returnGoodsLogId,final ApiService.Callback1<Boolean> callback) {
        // Sends an express code, an express id and a return-goods log id in a return-shipping save
        // request, and reports true when the server accepts it.
        ReturnShipSaveRequest request = new ReturnShipSaveRequest(getToken());
        request.setExpressCode(expressCode);
        request.setExpressId(expressId);
        request.setReturnGoodsLogId(returnGoodsLogId);

        return new ReturnShipSaveTask(request, new Response.Listener<EmptyAckBData>() {
            @Override
            public void onResponse(EmptyAckBData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request getLogisticsInfo(String expressCode, Long orderId, final ApiService.Callback2<String, List<BaseEntity>> callback) {
        // Like getRegionList, this is built from getExtra() rather than the session token.
        LogisticsInfoRequest request = new LogisticsInfoRequest(getExtra());
        request.setExpressCode(expressCode);
        request.setOrderId(orderId);

        return new LogisticsInfoTask(request, new Response.Listener<TransData>() {
            @Override
            public void onResponse(TransData response) {
                if (isSuccess(response)) {
                    TransInfo trans = response.getTrans();
                    if(trans!=null){

                        List<TransContent> data = trans.getData();
                        List<BaseEntity> baseEntities=new ArrayList<BaseEntity>();
                        // Missing or empty tracking data still succeeds: the caller gets the
                        // express name with an empty list of events.
                        if(trans.getData()!=null && data.size()>0){
                            for (TransContent item:data) {
                                BaseEntity baseEntity=new BaseEntity();
                                baseEntity.title=item.getContext();
                                baseEntity.setTime(item.getTime());
                                baseEntities.add(baseEntity);
                            }
                        }
                        // The express name may be whatever the server left in the response, null
                        // included, since it is passed on without a check.
                        String expressName = trans.getExpressName();
                        callback.onSuccess(expressName,baseEntities);
                        return;
                    }
                }
                callback.onError("-1",response.getErrorMessage());
            }

        }, createErrorListener());
    }

    @Override
    public Request cancelOrder(Long orderId, String reason, final ApiService.Callback1<Integer> callback) {
        CancelOrderRequest request = new CancelOrderRequest(getToken());
        request.setOrderId(orderId);
        request.setReason(reason);
        return new CancelOrderTask(request, new Response.Listener<EmptyFlagData>() {
            @Override
            public void onResponse(EmptyFlagData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(1);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request getAfterSaleDetail(Long returnId,final ApiService.Callback2<Refund, AddressEntity> callback) {
        // Loads a single return record by id; the refund and the return address both come from
        // that one record.
        ReturnViewRequest request = new ReturnViewRequest(getToken());
        request.setReturnId(returnId);

        return new ReturnViewTask(request, new Response.Listener<ReturnLogData>() {
            @Override
            public void onResponse(ReturnLogData response) {
                if (isSuccess(response)) {
                    ReturnGoodsLog returnGoodsLog = response.getReturnGoodsLog();
                    if(returnGoodsLog!=null){
                        Refund refund=new Refund();
                        refund.entityId=returnGoodsLog.getId();
                        refund.iconUrl=returnGoodsLog.getGoodsMainphotoPath();
                        // In the detail view, refund.title holds the return reason text and the
                        // goods name goes to the item title. The list view below puts the goods
                        // name in refund.title instead.
                        refund.title=returnGoodsLog.getReturnContent();
                        refund.item.title=returnGoodsLog.getGoodsName();

                        AddressEntity addressEntity=new AddressEntity();
                        // Only the address field of the AddressEntity is filled, from the record's
                        // self address.
                        addressEntity.address=returnGoodsLog.getSelfAddress();

                        callback.onSuccess(refund,addressEntity);
                        return;
                    }
                }
                callback.onError("-1",response.getErrorMessage());
            }

        }, createErrorListener());
    }

    @Override
    public Request getAfterSaleList(int page, int pageSize, final ApiService.Callback1<List<Refund>> callback) {
        ReturnGoodsListRequest request = new ReturnGoodsListRequest(getToken());
        // One-based paging again, so UI page 0 is requested as page 1.
        request.setPageNum(page+1);
        request.setPageSize(pageSize);

        return new ReturnGoodsListTask(request, new Response.Listener<ReturnLogListData>() {
            @Override
            public void onResponse(ReturnLogListData response) {
                if (isSuccess(response)) {

                    List<ReturnGoodsLog> list = response.getList();
                    if(list!=null){
                        List<Refund> data=new ArrayList<Refund>();
                        for (ReturnGoodsLog returnGoodsLog:list) {
                            Refund refund=new Refund();
                            refund.entityId=returnGoodsLog.getId();
                            refund.title=returnGoodsLog.getGoodsName();
                            refund.iconUrl=returnGoodsLog.getGoodsMainphotoPath();
                            refund.refundId=returnGoodsLog.getReturnOrderId();
                            refund.item.entityId=returnGoodsLog.getGoodsId();
                            refund.item.specs=returnGoodsLog.getGoodsGspIds();
                            // Status codes arrive as strings: "5" gives check_pending, "7" gives
                            // returning and "-1" gives un_approved. Any code not listed leaves
                            // refund.status as Refund itself sets it.
                            String goodsReturnStatus = returnGoodsLog.getGoodsReturnStatus();
                            if("5".equals(goodsReturnStatus)){
                                refund.status=Refund.RefundStatus.check_pending;
                            }else if("6".equals(goodsReturnStatus)){
                                refund.status=Refund.RefundStatus.approved;
                            }else if("7".equals(goodsReturnStatus)){
                                refund.status=Refund.RefundStatus.returning;
                            }else if("-1".equals(goodsReturnStatus)){
                                refund.status=Refund.RefundStatus.un_approved;
                            }else if("10".equals(goodsReturnStatus)){
                                refund.status=Refund.RefundStatus.waiting_refund;
                            }else if("11".equals(goodsReturnStatus)){
                                refund.status=Refund.RefundStatus.done;
                            }

                            // Every record is kept, including those with an unknown status, so the
                            // list length matches the server's list.
                            data.add(refund);
                        }
                        callback.onSuccess(data);
                        return;
                    }
                }
                callback.onError("-1",response.getErrorMessage());
            }

        }, createErrorListener());
    }

    @Override
    public Request rejectRefund(Long orderId, final ApiService.Callback1<Integer> callback) {
        // Sends the same flag request as setOrderFlag(orderId, false) and reports success the same
        // way, with a constant 1.
        OrderFlagRequest request = new OrderFlagRequest(getToken());
        request.setOrderId(orderId);
        request.setFlag(false);

        return new OrderFlagTask(request, new Response.Listener<EmptyCountData>() {
            @Override
            public void onResponse(EmptyCountData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(1);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }

    @Override
    public Request deleteOrder(Long orderId, final ApiService.Callback1<Boolean> callback) {
        // Deletion returns true on success; like the other calls, a failure arrives through
        // onError with code "-1".
        DeleteOrderRequest request = new DeleteOrderRequest(getToken());
        request.setOrderId(orderId);

        return new DeleteOrderTask(request, new Response.Listener<EmptyTokenData>() {
            @Override
            public void onResponse(EmptyTokenData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1",response.getErrorMessage());
                }
            }

        }, createErrorListener());
    }
}
