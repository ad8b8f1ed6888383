/*
 * Wraps shop endpoints for cart counts and groups, goods pages and details, reviews, stock checks,
 * order forms, order cancelling and comments, consult lists and favorite removal. Each public
 * method fills a request object with its parameters and wraps it in a task. The task's listener
 * checks isSuccess, converts the server model into app entities, mostly through DataConverter, and
 * calls the typed callback. Methods return the task unsent, and only the response listeners touch
 * the callback, so a method that returns null never calls back. No state is kept between calls
 * apart from the inherited getToken() and getExtra() values.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.jg.org.select.address.picker.ConvertUtils;
import com.h.a.model.CartItem;
import com.mall.sdk.model.CouponDetail;
import com.h.a.model.CouponInfo;
import com.h.a.model.Goods;
import com.h.a.model.GoodsConsult;
import com.server.api.model.GoodsPriceSpec;
import com.h.a.model.GoodsSpecProperty;
import com.h.a.model.GoodsSpecification;
import com.mall.sdk.model.CartGroup;
import com.h.a.model.OrderInfo;
import com.h.a.model.ShopEvaluate;
import com.h.a.model.StoreInfoBody;
import com.h.a.model.TransItem;
import com.h.a.model.UserAddress;
import com.h.a.request.GoodsConsultTask;
import com.server.api.request.CancelOrderRequest;
import com.server.api.request.CancelOrderTask;
import com.server.api.request.CartCountRequest;
import com.server.api.request.CartCountTask;
import com.server.api.request.CartGroupsRequest;
import com.server.api.request.CartGroupsTask;
import com.server.api.request.FavoriteRemoveRequest;
import com.server.api.request.FavoriteRemoveTask;
import com.server.api.request.GoodsByIdsRequest;
import com.server.api.request.GoodsByIdsTask;
import com.h.a.request.GoodsConsultRequest;
import com.h.a.request.GoodsConsultSaveRequest;
import com.h.a.request.GoodsDetailsRequest;
import com.h.a.request.GoodsDetailsTask;
import com.h.a.request.GoodsEvaluateRequest;
import com.h.a.request.GoodsEvaluateTask;
import com.server.api.request.GoodsPageRequest;
import com.server.api.request.GoodsPageTask;
import com.server.api.request.GoodsStockRequest;
import com.server.api.request.GoodsStockTask;
import com.h.a.request.OrderBoughtRequest;
import com.h.a.request.OrderBoughtTask;
import com.server.api.request.OrderCommentRequest;
import com.server.api.request.OrderCommentTask;
import com.server.api.request.OrderFormsRequest;
import com.server.api.request.OrderFormsTask;
import com.h.a.response.CartItemsData;
import com.h.a.response.CartListData;
import com.h.a.response.CartsData;
import com.h.a.response.EmptyBodyData;
import com.h.a.response.EmptyPayloadData;
import com.h.a.response.EmptyPingData;
import com.h.a.response.GoodsConsultResult;
import com.h.a.response.GoodsDetailsResult;
import com.h.a.response.IsBoughtResult;
import com.h.a.response.OrderAmountData;
import com.h.a.response.ShopCartCountData;
import com.h.a.response.ShopCartSizeData;
import com.h.a.response.ShopEvaluateResult;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.model.CounterEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.teldabex.app.libbusiness.common.model.ImageDetailEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.model.PriceSpec;
import com.teldabex.app.libbusiness.common.model.ProductEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback4;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Goods, cart, review and order-form calls behind OrderApi.CommentApi. Every request carries
 * getToken() except in getGoodsReviews and getBrands, which use getExtra(). Unless
 * noted otherwise, an unsuccessful response reaches onError with code "-1" and the server message,
 * and transport errors go to createErrorListener().
 */
public class GoodsApi extends ApiServiceImpl.TokenParams implements OrderApi.CommentApi {
    /**
     * Reports the number held in the reply's cart-size field, parsed to int by
     * DataConverter.toInt.
     */
    @Override
    public Request getGoodsCount(final Callback1<Integer> callback) {
        CartCountRequest httpRequest = new CartCountRequest(getToken());
        CartCountTask httpTask = new CartCountTask(httpRequest, new Response.Listener<ShopCartCountData>() {
            @Override
            public void onResponse(ShopCartCountData response) {
                if (isSuccess(response)) {
                    int count = DataConverter.toInt(response.getShopCartSize());
                    callback.onSuccess(count);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * Converts four lists from the reply in this order: getCartList, getCnCartList,
     * getYgbCartList, getJingxuanCartList. They go to onSuccess3 as its four arguments in that
     * same order, so callers tell the lists apart only by position.
     */
    @Override
    public Request getGoodsGroups(final Callback4<List<CommodityEntity>, List<CommodityEntity>, List<CommodityEntity>, List<CommodityEntity>> callback) {
        CartGroupsRequest httpRequest = new CartGroupsRequest(getToken());
        CartGroupsTask httpTask = new CartGroupsTask(httpRequest, new Response.Listener<CartsData>() {
            @Override
            public void onResponse(CartsData response) {
                if (isSuccess(response)) {
                    List<CartItem> cn = response.getCartList();
                    List<CartItem> proxy = response.getCnCartList();
                    List<CartItem> ygb = response.getYgbCartList();
                    List<CartItem> selected = response.getJingxuanCartList();
                    callback.onSuccess3(DataConverter.toCommodityEntityList(cn),
                            DataConverter.toCommodityEntityList(proxy),
                            DataConverter.toCommodityEntityList(ygb),
                            DataConverter.toCommodityEntityList(selected));
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * pageNum is sent exactly as given, with no shift, unlike getGoodsReviews, which adds one.
     */
    @Override
    public Request getGoodsPage(Long goodsTypeId, int pageNum, final Callback1<List<CommodityEntity>> callback) {
        GoodsPageRequest httpRequest = new GoodsPageRequest(getToken());
        httpRequest.setGoodsTypeId(goodsTypeId);
        httpRequest.setPageNum(pageNum);
        GoodsPageTask httpTask = new GoodsPageTask(httpRequest, new Response.Listener<CartItemsData>() {
            @Override
            public void onResponse(CartItemsData response) {
                if (isSuccess(response)) {
                    List<CartItem> list = response.getCartList();
                    callback.onSuccess(DataConverter.toCommodityEntityList(list));
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * Sends the single goods id and answers with the reply's bought flag, converted by
     * DataConverter.toBoolean.
     */
    @Override
    public Request isGoodsFavorite(Long goodsId, final Callback1<Boolean> callback) {
        OrderBoughtRequest httpRequest = new OrderBoughtRequest(getToken());
        httpRequest.setGoodsId(goodsId);
        OrderBoughtTask httpTask = new OrderBoughtTask(httpRequest, new Response.Listener<IsBoughtResult>() {
            @Override
            public void onResponse(IsBoughtResult response) {
                if (isSuccess(response)) {
                    boolean bought = DataConverter.toBoolean(response.getBought());
                    callback.onSuccess(bought);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * Builds four results from one detail reply: the converted goods entity, its price tiers, its
     * spec groups with their option values, and a flag from getZeroFlag. A successful reply
     * without goods details still goes to onError.
     */
    @Override
    public Request getGoodsDetail(Long skuId, final Callback4<CommodityEntity, List<PriceSpec>, List<EntityGroup>, Boolean> callback) {
        GoodsDetailsRequest httpRequest = new GoodsDetailsRequest(getToken());
        httpRequest.setGoodsId(skuId);
        GoodsDetailsTask httpTask = new GoodsDetailsTask(httpRequest, new Response.Listener<GoodsDetailsResult>() {
            @Override
            public void onResponse(GoodsDetailsResult response) {
                if (isSuccess(response)) {
                    String warnInfo = response.getWarnInfo();
                    Goods item = response.getGoodsDetails();
                    if (item != null) {
                        CommodityEntity detail = DataConverter.toCommodityEntity(item);
                        // The reply's warnInfo text is stored in the entity's skuImage field,
                        // overwriting whatever the converter put there.
                        detail.skuImage = warnInfo;
                        List<GoodsPriceSpec> specs = item.getPriceSpecs();
                        // Stays empty, not null, when the goods has no price specs, so the
                        // callback always receives a list.
                        List<PriceSpec> priceSpecs = new ArrayList<PriceSpec>();
                        if (specs != null) {
                            for (GoodsPriceSpec spec : specs) {
                                PriceSpec priceSpec = new PriceSpec();
                                priceSpec.label = spec.getLabel();
                                priceSpec.minCount = spec.getMinCount();
                                priceSpec.weight = DataConverter.toFloat(spec.getWeight());
                                priceSpec.volume = DataConverter.toFloat(spec.getVolume());
                                priceSpec.price = DataConverter.toFloat(spec.getPrice());
                                priceSpec.maxCount = spec.getMaxCount();
                                priceSpecs.add(priceSpec);
                            }
                        }
                        List<EntityGroup> entityGroupList = new ArrayList<EntityGroup>();
                        List<GoodsSpecification> entityGroups = item.getSpecifications();
                        List<GoodsSpecProperty> entities = item.getSpecProperties();
                        // Both lists are needed. If either one is null, the group list passed on
                        // is empty.
                        if (entityGroups != null && entities != null) {
                            for (GoodsSpecification group : entityGroups) {
                                EntityGroup entityGroup = new EntityGroup();
                                entityGroup.entityId = group.getId();
                                entityGroup.title = group.getName();
                                // Every property is tested against every group. For example,
                                // groups with ids 1 and 2 and properties whose spec ids are 1, 1
                                // and 2 give group 1 two items and group 2 one item. A property
                                // that matches no group is dropped.
                                for (GoodsSpecProperty property : entities) {
                                    Entity entity = new Entity();
                                    entity.entityId = property.getId();
                                    entity.title = property.getValue();
                                    entity.extra = property.getSpecImageId();
                                    // equals compares the boxed ids by value; comparing with ==
                                    // would test object identity instead.
                                    if (property.getSpecId().equals(group.getId())) {
                                        entityGroup.items.add(entity);
                                    }
                                }
                                entityGroupList.add(entityGroup);
                            }
                        }
                        // True only when the flag is exactly 1; null, 0 or any other value gives
                        // false.
                        boolean available = response.getZeroFlag() != null && response.getZeroFlag() == 1;
                        callback.onSuccess3(detail, priceSpecs, entityGroupList, available);
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    @Override
    public Request getGoodsReviews(Long goodsId, CommentTag tag, int pageIndex, int pageSize, final Callback2<List<CommentEntity>, Integer> callback) {
        GoodsEvaluateRequest httpRequest = new GoodsEvaluateRequest(getExtra());
        httpRequest.setEvaluateType("goods");
        httpRequest.setGoodsId(goodsId);
        httpRequest.setPageSize(pageSize);
        // The caller's page index counts from zero and the server's page number from one, so
        // pageIndex 0 asks for page 1.
        httpRequest.setPageNum(pageIndex + 1);
        String result = null;// 1:good, 0:medium, -1:bad
        // A CommentTag value not covered by these four cases leaves result null, so no rating
        // filter value is set.
        switch (tag) {
            case good:
                result = "1";
                break;
            case middle:
                result = "0";
                break;
            case low:
                result = "-1";
                break;
            case img:
                // The picture filter sends the code "100" in the same field as the ratings.
                result = "100";
                break;
        }
        httpRequest.setGoodsEva(result);
        GoodsEvaluateTask httpTask = new GoodsEvaluateTask(httpRequest, new Response.Listener<ShopEvaluateResult>() {
            @Override
            public void onResponse(ShopEvaluateResult response) {
                if (isSuccess(response)) {
                    List<ShopEvaluate> list = response.getShopEvaluateList();
                    if (list != null) {
                        List<CommentEntity> reviews = new ArrayList<CommentEntity>();
                        for (ShopEvaluate item : list) {
                            CommentEntity review = new CommentEntity();
                            review.entityId = item.getId();
                            review.specInfo = item.getSpecInfo();
                            review.rating = item.getRating();
                            review.iconUrl = item.getAvatarUrl();
                            review.userName = item.getUserName();
                            review.content = DataConverter.clearBR(item.getContent());
                            review.addTime = DataConverter.toString(item.getAddTime());
                            String urls = item.getPhotos();
                            if (urls != null) {
                                // Photos arrive as one string separated by semicolons. Empty
                                // pieces are skipped, so "a.jpg;;b.jpg" yields two URLs. A review
                                // with no photo string keeps an empty URL list.
                                String[] array = urls.split(";");
                                if (array != null) {
                                    for (String url : array) {
                                        if (!TextUtils.isEmpty(url)) {
                                            review.imgUrls.add(url);
                                        }
                                    }
                                }
                            }
                            reviews.add(review);
                        }
                        // The total is read as a long and narrowed to int for the callback, so a
                        // total above Integer.MAX_VALUE does not keep its value.
                        long count = DataConverter.toLong(response.getTotalSize());
                        callback.onSuccess(reviews, (int) count);
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }

            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * Sends the goods id, upc and wanted count, and reports the count from the reply's cart-size
     * field. Unlike most methods here, a failed check passes the server's own code to onError, so
     * callers can tell stock failures apart.
     */
    @Override
    public Request getGoodsStock(Long skuId, String upc, int count, final Callback1<CounterEntity> callback) {
        GoodsStockRequest httpRequest = new GoodsStockRequest(getToken());
        httpRequest.setGoodsId(skuId);
        httpRequest.setCount(count);
        httpRequest.setUpc(upc);
        GoodsStockTask task = new GoodsStockTask(httpRequest, new Response.Listener<ShopCartSizeData>() {
            @Override
            public void onResponse(ShopCartSizeData response) {
                if (isSuccess(response)) {
                    CounterEntity entity = new CounterEntity();
                    entity.count = DataConverter.toInt(response.getShopCartSize());
                    callback.onSuccess(entity);
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
        return task;
    }

    /**
     * Turns the order-form reply into one ProductEntity per cart group, plus the delivery address.
     * The address is passed as null when the reply has none.
     */
    @Override
    public Request getOrderForms(Long goodsId, String upc, int count, final Callback2<List<ProductEntity>, AddressEntity> callback) {
        OrderFormsRequest httpRequest = new OrderFormsRequest(getToken());
        httpRequest.setGoodsId(goodsId);
        httpRequest.setUpc(upc);
        httpRequest.setCount(count);
        OrderFormsTask httpTask = new OrderFormsTask(httpRequest, new Response.Listener<OrderAmountData>() {
            @Override
            public void onResponse(OrderAmountData response) {
                if (isSuccess(response)) {
                    List<ProductEntity> serviceList = new ArrayList<ProductEntity>();
                    OrderInfo list = response.getOrderList();
                    if (list != null) {
                        UserAddress address = list.getAddress();
                        AddressEntity addressEntity = null;
                        if (address != null) {
                            addressEntity = new AddressEntity();
                            addressEntity.entityId = address.getId();
                            addressEntity.title = address.getTrueName();
                            addressEntity.areaId = address.getAreaId();
                            addressEntity.areaInfo = address.getAreaInfo();
                            addressEntity.zip = address.getZip();
                            addressEntity.telephone = address.getTelephone();
                            addressEntity.mobile = address.getMobile();
                            // Java string concatenation writes a null part as the text "null":
                            // province "A", a null city and district "C" give "AnullC".
                            addressEntity.areaName = address.getProvince() + address.getCity() + address.getDistrict();
                        }
                        // getCartGroups() is iterated without a null check, so a response that has an
                        // order list must also carry its groups.
                        Iterator<CartGroup> iterator = list.getCartGroups().iterator();
                        while (iterator.hasNext()) {
                            CartGroup item = iterator.next();
                            // Each cart group becomes one ProductEntity. Its money and weight
                            // fields are parsed to float by ConvertUtils.toFloat.
                            ProductEntity service = new ProductEntity();
                            service.featured = DataConverter.toBoolean(item.getSelected());
                            service.listPrice = ConvertUtils.toFloat(item.getMaxPrice());
                            service.discount = ConvertUtils.toFloat(item.getDiscount());
                            service.weight = ConvertUtils.toFloat(item.getWeight());
                            service.needIntegral = ConvertUtils.toFloat(item.getNeedIntegral());
                            service.needMoney = ConvertUtils.toFloat(item.getNeedMoney());
                            service.needYgb = ConvertUtils.toFloat(item.getNeedYgb());
                            // A null ygbType becomes 0, so the int field is never unboxed from
                            // null.
                            service.ygbType = item.getYgbType() == null ? 0 : item.getYgbType();

                            // These two values are order-wide, so every group receives the same
                            // copies.
                            service.allGoodsFree = ConvertUtils.toFloat(response.getAllGoodsFree());
                            service.freeShipAmount = response.getFreeShipAmount();

                            StoreInfoBody seller = item.getStoreInfo();
                            if (seller != null) {
                                service.title = seller.getName();
                                service.entityId = seller.getId();
                            }
                            List<CartItem> productItems = item.getCartItems();
                            if (productItems != null) {
                                // stock is the sum of each converted item's position field; for
                                // example, positions 2 and 3 give a group stock of 5.
                                int stock = 0;
                                Iterator<CartItem> iterator2 = productItems.iterator();
                                while (iterator2.hasNext()) {
                                    CartItem product = iterator2.next();
                                    CommodityEntity entity = DataConverter.toCommodityEntity(product);
                                    // Every item in a group gets the group's selected flag, with
                                    // null read as false.
                                    entity.limited = item.getSelected() == null ? false : item.getSelected();
                                    // The returned object replaces service. Later fields, and the
                                    // entry added to serviceList, belong to whatever object
                                    // toOrderFormEntity returns.
                                    service = DataConverter.toOrderFormEntity(product, service);
                                    if (entity != null) {
                                        stock += entity.position;
                                        // Overwritten for each item, so onSale ends up with the
                                        // last item's inStock value.
                                        service.onSale = entity.inStock;
                                        service.specs.add(entity);
                                    }
                                }
                                service.stock = stock;
                            }
                            List<TransItem> transList = item.getTransItems();
                            if (transList != null) {
                                Iterator<TransItem> iterator2 = transList.iterator();
                                while (iterator2.hasNext()) {
                                    TransItem trans = iterator2.next();
                                    // Each transport option becomes a price entry with its name
                                    // and a float price.
                                    PriceEntity discount = new PriceEntity();
                                    discount.title = trans.getName();
                                    discount.price = DataConverter.toFloat(trans.getPrice());
                                    service.priceEntries.add(discount);
                                }
                            }
                            List<CouponInfo> couponInfoList = item.getCoupons();
                            if (couponInfoList != null) {
                                Iterator<CouponInfo> iterator2 = couponInfoList.iterator();
                                while (iterator2.hasNext()) {
                                    CouponInfo item_ = iterator2.next();
                                    CouponDetail coupon = item_.getCoupon();
                                    PriceEntity discount = new PriceEntity();
                                    discount.entityId = item_.getId();
                                    // The title is a fixed text label followed by the raw amount
                                    // text. The price takes the same amount through
                                    // DataConverter.toLong, a whole-number conversion, unlike the
                                    // float conversions used elsewhere.
                                    discount.title = "优惠券:" + coupon.getAmount();
                                    discount.description = coupon.getDescription();
                                    discount.price = DataConverter.toLong(coupon.getAmount());
                                    service.relatedEntries.add(discount);
                                }
                            }
                            serviceList.add(service);
                        }
                        // serviceList is empty when the reply has no groups, and addressEntity may
                        // still be null here.
                        callback.onSuccess(serviceList, addressEntity);
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * Sends the order id and the reason text. The reply carries no data, so success only yields
     * true.
     */
    @Override
    public Request cancelOrder(Long entityId, String reason, final Callback1<Boolean> callback) {
        CancelOrderRequest httpRequest = new CancelOrderRequest(getToken());
        httpRequest.setId(entityId);
        httpRequest.setReason(reason);
        CancelOrderTask httpTask = new CancelOrderTask(httpRequest, new Response.Listener<EmptyPingData>() {
            @Override
            public void onResponse(EmptyPingData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    /**
     * Sends the content and feedback under the order id; any successful reply yields true.
     */
    @Override
    public Request submitOrderComment(Long entityId, String content, String feedback, final Callback1<Boolean> callback) {
        OrderCommentRequest httpRequest = new OrderCommentRequest(getToken());
        httpRequest.setId(entityId);
        httpRequest.setContent(content);
        httpRequest.setFeedback(feedback);
        OrderCommentTask httpTask = new OrderCommentTask(httpRequest, new Response.Listener<EmptyBodyData>() {
            @Override
            public void onResponse(EmptyBodyData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    @Override
    public Request getGoodsByIds(Long[] ids, final Callback1<List<CommodityEntity>> callback) {
        // A null array returns null without building a request, so the callback never runs and
        // callers must check before queuing.
        GoodsByIdsTask httpTask = null;
        if (ids == null) {
            httpTask = null;
        } else {
            GoodsByIdsRequest httpRequest = new GoodsByIdsRequest(getToken());
            String result = "";
            // Joins the ids with commas and no spaces, so {3, 7, 9} becomes "3,7,9". An empty
            // array gives an empty string and the request is still built. A null element is
            // written as the text "null".
            for (Long item : ids) {
                if (!result.isEmpty()) {
                    result += ",";
                }
                result += item;
            }
            httpRequest.setIds(result);
            httpTask = new GoodsByIdsTask(httpRequest, new Response.Listener<CartListData>() {
                @Override
                public void onResponse(CartListData response) {
                    if (isSuccess(response)) {
                        List<CartItem> list = response.getCartList();
                        callback.onSuccess(DataConverter.toCommodityEntityList(list));
                    } else {
                        // On failure this passes getResultCode() on to the callback instead of
                        // "-1".
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }
            }, createErrorListener());
        }
        return httpTask;
    }

    @Override
    public Request getBrands(Long goodsTypeId, final Callback1<List<ImageDetailEntity>> callback) {
        // Sends type 0 with the goods type id. A successful reply without a list still goes to
        // onError.
        GoodsConsultRequest httpRequest = new GoodsConsultRequest(getExtra());
        httpRequest.setGoodsTypeId(goodsTypeId);
        httpRequest.setType(0);
        GoodsConsultTask httpTask = new GoodsConsultTask(httpRequest, new Response.Listener<GoodsConsultResult>() {
            @Override
            public void onResponse(GoodsConsultResult response) {
                if (isSuccess(response)) {
                    List<GoodsConsult> list = response.getGoodsConsultList();
                    if (list != null) {
                        List<ImageDetailEntity> typeList = new ArrayList<ImageDetailEntity>();
                        for (GoodsConsult entity : list) {
                            ImageDetailEntity item = new ImageDetailEntity();
                            item.entityId = entity.getId();
                            item.thumbnailUrl = entity.getThumbnailUrl();
                            item.title = entity.getName();
                            item.originalUrl = entity.getName();
                            item.previewUrl = entity.getPreviewUrl();
                            item.caption = DataConverter.toString(entity.getCaption());
                            item.altText = DataConverter.toString(entity.getAltText());
                            typeList.add(item);
                        }
                        callback.onSuccess(typeList);
                    } else {
                        callback.onError("-1", response.getMessage());
                    }
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }

    @Override
    public Request addConsult(Long goodsId, String content, final Callback1<Boolean> callback) {
        GoodsConsultSaveRequest httpRequest = new GoodsConsultSaveRequest(getToken());
        httpRequest.setGoodsId(goodsId);
        httpRequest.setContent(content);
        // Reply handling is shared with ShoppingCartApi: a successful reply yields true, and any
        // other reply gives "-1" with the server message. Passing this makes the helper use this
        // object's own isSuccess and createErrorListener.
        return ShoppingCartApi.confirmed(this, httpRequest, callback);
    }

    /**
     * Places the orders of the given cart items; the callback gets the first order placed (its id,
     * its number list and the total to pay).
     */
    @Override
    public Request removeFavorite(Long entityId, String key, final Callback1<Boolean> callback) {
        // Sends the favorite's id together with the key; any successful reply yields true.
        FavoriteRemoveRequest httpRequest = new FavoriteRemoveRequest(getToken());
        httpRequest.setId(entityId);
        httpRequest.setKey(key);
        FavoriteRemoveTask httpTask = new FavoriteRemoveTask(httpRequest, new Response.Listener<EmptyPayloadData>() {
            @Override
            public void onResponse(EmptyPayloadData response) {
                if (isSuccess(response)) {
                    callback.onSuccess(true);
                } else {
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return httpTask;
    }
}
