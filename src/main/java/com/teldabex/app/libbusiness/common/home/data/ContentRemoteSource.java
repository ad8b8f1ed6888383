/*
 * Builds Volley request tasks for several remote list and report endpoints and turns each server
 * response into the app's own Entity, FeedItem or AdEntity models. Every method uses the same
 * pattern: it fills a request model from inherited values (getExtra, getToken, getSessionId, the
 * coordinates), wraps it in a task with a success listener and the shared createErrorListener(),
 * and returns the task to the caller. Inside the listener, isSuccess decides between mapping the
 * payload into callback.onSuccess and passing the failure to callback.onError. requestAdList is
 * built on searchItems, which is built on searchItemsWithLocation. The class keeps no fields of
 * its own.
 */
package com.teldabex.app.libbusiness.common.home.data;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.FoodClass;
import com.h.a.model.Goods;
import com.h.a.model.HumanBody;
import com.h.a.model.PStoreInfo;
import com.h.a.model.PositionAdvert;
import com.h.a.request.BodyListRequest;
import com.h.a.request.BodyListTask;
import com.h.a.request.CrcListRequest;
import com.h.a.request.CrcListTask;
import com.h.a.request.FoodCaloriesListRequest;
import com.h.a.request.FoodCaloriesListTask;
import com.h.a.request.FoodListRequest;
import com.h.a.request.FoodListTask;
import com.h.a.request.RecommendListRequest;
import com.h.a.request.RecommendListTask;
import com.h.a.request.ReportSaveCall;
import com.h.a.request.ReportSaveRequest;
import com.h.a.response.AdvBannerResponse;
import com.h.a.response.AdvListResponse;
import com.h.a.response.BoyListData;
import com.h.a.response.FlagResponse;
import com.h.a.response.FoodClassListPageResponse;
import com.h.a.response.FoodClassListResponse;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.net.api.AdApi;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.pojo.index.AdEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback1;
import com.teldabex.app.libbusiness.common.net.api.ApiService.Callback2;
import com.teldabex.app.libbusiness.common.c.content.MessageApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentRemoteSource extends ApiServiceImpl.LocationParams implements MessageApi, AdApi {
    /**
     * Maps each HumanBody to an Entity, keeping only id and name. The result is always a new
     * mutable list and never null: when ListUtils reports the input empty, the loop is skipped and
     * an empty list comes back.
     */
    private List<Entity> toItemList(List<HumanBody> list) {
        final List<Entity> entities = new ArrayList<Entity>();
        if (!ListUtils.isEmptyList(list)) {
            for (HumanBody humanBody : list) {
                final Entity entity = new Entity();
                entity.entityId = humanBody.getId();
                entity.title = humanBody.getName();
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Requests the body list for one type and delivers it through toItemList. Transport-level
     * failures go to the listener from createErrorListener(), not to this callback code.
     */
    @Override
    public Request loadItemsByType(Integer type, final Callback1<List<Entity>> callback) {
        final BodyListRequest request = new BodyListRequest(getExtra());
        request.setBodyType(type);
        final BodyListTask task = new BodyListTask(request, new Response.Listener<BoyListData>() {
            @Override
            public void onResponse(BoyListData response) {
                // A response counts as success only when the inherited isSuccess check passes.
                // Otherwise the server's own code and message are forwarded unchanged.
                if (isSuccess(response)) {
                    callback.onSuccess(toItemList(response.getBoyList()));
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
        return task;
    }

    /**
     * Loads the children of one class id. Unlike loadCategories, each entity also carries a tag
     * converted to int by DataConverter.toInt.
     */
    public Request loadItemsByParent(Long parentId, final Callback1<List<Entity>> callback) {
        final FoodCaloriesListRequest request = new FoodCaloriesListRequest(getExtra());
        request.setClassId(parentId);
        final FoodCaloriesListTask task = new FoodCaloriesListTask(request,
                new Response.Listener<FoodClassListResponse>() {
                    @Override
                    public void onResponse(FoodClassListResponse response) {
                        if (isSuccess(response)) {
                            final List<FoodClass> foodClasses = response.getFoodClassList();
                            final List<Entity> entities = new ArrayList<Entity>();
                            // A null class list still produces onSuccess with an empty list, so
                            // callers never see null here.
                            if (foodClasses != null) {
                                for (FoodClass foodClass : foodClasses) {
                                    final Entity entity = new Entity();
                                    entity.entityId = foodClass.getId();
                                    entity.title = foodClass.getName();
                                    // Only this mapping fills Entity.tag. Entities built by
                                    // toItemList and loadCategories keep the Entity's own value
                                    // for tag.
                                    entity.tag = DataConverter.toInt(foodClass.getTag());
                                    entities.add(entity);
                                }
                            }
                            callback.onSuccess(entities);
                        } else {
                            callback.onError(response.getCode(), response.getMessage());
                        }
                    }
                }, createErrorListener());
        return task;
    }

    /**
     * Sends a report-save request for one target and reports the returned flag as the text "true"
     * or "false". Unlike the list loaders, this request is built from getToken() rather than
     * getExtra().
     */
    @Override
    public Request queryItemStatus(Long itemId, String tipsType, MessageKind messageKind, final Callback1<String> callback) {
        final ReportSaveRequest request = new ReportSaveRequest(getToken());
        request.setTargetId(itemId);
        request.setTipsType(tipsType);
        // Only MessageKind.information maps to type 1. Every other kind keeps 0 because the switch
        // has no other cases. For example, a kind other than information is sent with type 0.
        int type = 0;
        switch (messageKind) {
            case information:
                type = 1;
                break;
        }
        request.setType(type);
        final ReportSaveCall call = new ReportSaveCall(request, new Response.Listener<FlagResponse>() {
            @Override
            public void onResponse(FlagResponse response) {
                if (isSuccess(response)) {
                    // A null flag is treated like false, so both null and Boolean.FALSE produce
                    // "false" instead of an unboxing exception.
                    if (response.getFlag() != null && response.getFlag()) {
                        callback.onSuccess("true");
                    } else {
                        callback.onSuccess("false");
                    }
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
        return call;
    }

    /**
     * Searches without location, so no city id is set on the request.
     */
    @Override
    public Request searchItems(String posCode, Callback2<List<FeedItem>, String> callback) {
        return searchItemsWithLocation(posCode, false, callback);
    }

    /**
     * When wi is true, the request also carries getSessionId() as its city id. Success always
     * delivers a non-null list together with the posCode that was asked for, which lets a caller
     * tell concurrent searches apart.
     */
    public Request searchItemsWithLocation(final String posCode, final boolean wi, final Callback2<List<FeedItem>, String> callback) {
        final RecommendListRequest request = new RecommendListRequest(getExtra());
        request.setPosCode(posCode);
        if (wi) {
            request.setCityId(getSessionId());
        }
        final RecommendListTask task = new RecommendListTask(request, new Response.Listener<AdvBannerResponse>() {
            @Override
            public void onResponse(AdvBannerResponse response) {
                if (isSuccess(response)) {
                    final List<FeedItem> items = new ArrayList<FeedItem>();
                    // An empty or missing ad list falls through to the else branch and still
                    // reports success with the empty items list.
                    if (response.getAdvList() != null && response.getAdvList().size() > 0) {
                        final List<PositionAdvert> advList = response.getAdvList();
                        if (advList != null) {
                            for (PositionAdvert advert : advList) {
                                final FeedItem item = new FeedItem();
                                item.itemId = advert.getItemId();
                                // Optional advert fields are copied only when non-null, so a
                                // missing value leaves the FeedItem's own value in place instead
                                // of failing on unboxing or conversion. The fields sortIndex,
                                // viewCount, coverUrl and ratio are filled from the advert's
                                // IsJuanpi, IsTuangou, TargetUrlM and TuanCprice values. Anyone
                                // reading those FeedItem fields gets those values.
                                if (advert.getBv() != null) {
                                    item.bv = DataConverter.toFloat(advert.getBv());
                                }
                                item.title = advert.getAdTitle();
                                item.description = advert.getAdText();
                                item.iconUrl = advert.getAdImgPath();
                                item.subtitle = advert.getAdUrl();
                                // The price and featured fields are converted without a null
                                // check, so their handling of absent values depends on
                                // DataConverter and the advert getters.
                                item.minPrice = DataConverter.toFloat(advert.getGoodsCurrentPrice());
                                item.maxPrice = DataConverter.toFloat(advert.getGoodsMobilePrice());
                                item.featured = advert.getHasMobilePrice();
                                if (advert.getIsJuanpi() != null) {
                                    item.sortIndex = advert.getIsJuanpi();
                                }
                                if (advert.getIsTuangou() != null) {
                                    item.viewCount = advert.getIsTuangou();
                                }
                                if (advert.getTargetUrlM() != null) {
                                    item.coverUrl = advert.getTargetUrlM();
                                }
                                if (advert.getTuanCprice() != null) {
                                    item.ratio = advert.getTuanCprice().floatValue();
                                }
                                // Unrecognized ad types are shown as news.
                                FeedItem.FeedType type = FeedItem.FeedType.news;
                                final String adType = advert.getAdType();
                                // Codes are compared with "x".equals(adType), so a null adType
                                // matches no branch and stays news. Code "3", for example, also
                                // stays news.
                                if ("1".equals(adType)) {
                                    // news
                                    type = FeedItem.FeedType.news;
                                } else if ("2".equals(adType)) {
                                    // goods
                                    type = FeedItem.FeedType.commodity;
                                } else if ("4".equals(adType)) {
                                    type = FeedItem.FeedType.news_jg;
                                } else if ("5".equals(adType)) {
                                    // merchant
                                    type = FeedItem.FeedType.merchant;
                                } else if ("6".equals(adType)) {
                                    // mc service
                                    type = FeedItem.FeedType.mc_service;
                                } else if ("8".equals(adType)) {
                                    // juanpi service
                                    type = FeedItem.FeedType.juanpi_service;
                                } else if ("7".equals(adType)) {
                                    // app
                                    type = FeedItem.FeedType.app;
                                }
                                item.feedType = type;
                                items.add(item);
                            }
                        }
                        // Both branches report success with the same list. Only the check that
                        // decides whether the loop runs differs.
                        callback.onSuccess(items, posCode);
                    } else {
                        callback.onSuccess(items, posCode);
                    }
                } else {
                    // Failures here pass the fixed code "-1" instead of the response's code, so
                    // callers cannot tell server error codes apart for this endpoint.
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return task;
    }

    /** The position's ads (searchItems) as AdEntity: picture, name and link. */
    @Override
    public Request requestAdList(String posCode, final AdApi.AdListCallback callback) {
        // Reuses searchItems, so ads are fetched without a city id. The FeedItem title fills both
        // title and adName, iconUrl becomes the image, and subtitle, which holds the ad URL,
        // becomes the link. Errors, including the "-1" code from the search, pass through
        // unchanged.
        return searchItems(posCode, new Callback2<List<FeedItem>, String>() {
            @Override
            public void onSuccess(List<FeedItem> items, String code) {
                final List<AdEntity> ads = new ArrayList<AdEntity>();
                // items is never null here, because searchItemsWithLocation always hands over a
                // built list on success.
                for (FeedItem item : items) {
                    final AdEntity ad = new AdEntity();
                    ad.title = item.title;
                    ad.adName = item.title;
                    ad.imageUrl = item.iconUrl;
                    ad.adLink = item.subtitle;
                    ads.add(ad);
                }
                callback.onSuccess(ads, code);
            }

            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Fetches all top-level classes in one request: page 0 with page size 1000. Only what the
     * server returns in that single page reaches the callback, and no further pages are requested.
     */
    public Request loadCategories(final Callback1<List<Entity>> callback) {
        final FoodListRequest request = new FoodListRequest(getExtra());
        request.setPageNum(0);
        request.setPageSize(1000);
        final FoodListTask task = new FoodListTask(request, new Response.Listener<FoodClassListPageResponse>() {
            @Override
            public void onResponse(FoodClassListPageResponse response) {
                if (isSuccess(response)) {
                    final List<FoodClass> foodClasses = response.getFoodClassList();
                    final List<Entity> entities = new ArrayList<Entity>();
                    if (foodClasses != null) {
                        for (FoodClass foodClass : foodClasses) {
                            final Entity entity = new Entity();
                            entity.entityId = foodClass.getId();
                            entity.title = foodClass.getName();
                            entities.add(entity);
                        }
                    }
                    callback.onSuccess(entities);
                } else {
                    callback.onError(response.getCode(), response.getMessage());
                }
            }
        }, createErrorListener());
        return task;
    }

    /**
     * Loads location-based recommendations using the city id, latitude, longitude and position
     * code. Unlike searchItemsWithLocation, entries are kept only when their type can be resolved,
     * and goods or merchant entries also carry a converted payload. posCode must be non-null
     * whenever an advert with code "2" or "5" arrives, because endsWith is called on it.
     */
    @Override
    public Request loadRecommendations(final String posCode, final Callback2<List<FeedItem>, String> callback) {
        final CrcListRequest request = new CrcListRequest(getExtra());
        // City and coordinates are always sent here. There is no flag to leave them out as there
        // is in searchItemsWithLocation.
        request.setCityId(getSessionId());
        request.setLat((double) getLatitude());
        request.setLon((double) getLongitude());
        request.setPosCode(posCode);
        final CrcListTask task = new CrcListTask(request, new Response.Listener<AdvListResponse>() {
            @Override
            public void onResponse(AdvListResponse response) {
                // A missing ad list is delivered as an empty list. A failed response reaches
                // onError.
                if (isSuccess(response)) {
                    final List<PositionAdvert> advList = response.getAdvList();
                    if (advList != null) {
                        final List<FeedItem> items = new ArrayList<FeedItem>();
                        for (PositionAdvert advert : advList) {
                            final FeedItem item = new FeedItem();
                            item.itemId = advert.getItemId();
                            item.title = advert.getAdTitle();
                            item.description = advert.getAdText();
                            item.iconUrl = advert.getAdImgPath();
                            item.subtitle = advert.getAdUrl();
                            // Each entry starts as none and is dropped unless a branch below
                            // resolves it. For example, with posCode "HOME_RECOMMEND", an advert
                            // of code "2" fails the GOODS suffix test and is dropped. Codes "6",
                            // "3" and null are always dropped.
                            FeedItem.FeedType type = FeedItem.FeedType.none;
                            final String adType = advert.getAdType();
                            if ("1".equals(adType)) {
                                // news
                                type = FeedItem.FeedType.news;
                            } else if ("2".equals(adType)) {
                                // goods
                                if (posCode.endsWith("GOODS")) {
                                    // A goods advert without shop goods stays none and is skipped,
                                    // rather than shown as a commodity with no payload.
                                    final Goods goods = advert.getShopGoods();
                                    if (goods != null) {
                                        // The converted CartItem takes the advert's title and
                                        // image, replacing whatever DataConverter set, so the list
                                        // shows the ad text rather than the goods data.
                                        final CartItem entity = DataConverter.toCommodityEntity(goods);
                                        entity.title = item.title;
                                        entity.iconUrl = item.iconUrl;
                                        item.payload = entity;
                                        type = FeedItem.FeedType.commodity;
                                    }
                                }
                            } else if ("4".equals(adType)) {
                                type = FeedItem.FeedType.news_jg;
                            } else if ("5".equals(adType)) {
                                // merchant
                                if (posCode.endsWith("RECOMMEND")) {
                                    // A merchant entry requires both a posCode ending in
                                    // "RECOMMEND" and store info. The ImageSpecEntity payload then
                                    // gets the advert's title and image, in the same way as goods.
                                    final PStoreInfo pStoreInfo = advert.getPStoreInfo();
                                    if (pStoreInfo != null) {
                                        final ImageSpecEntity entity = DataConverter.toMerchantEntity(pStoreInfo);
                                        entity.title = item.title;
                                        entity.iconUrl = item.iconUrl;
                                        item.payload = entity;
                                        type = FeedItem.FeedType.merchant;
                                    }
                                }
                            } else if ("6".equals(adType)) {
                                // mc service
                            }
                            // Only entries with a resolved type are delivered.
                            if (type != FeedItem.FeedType.none) {
                                item.feedType = type;
                                items.add(item);
                            }
                        }
                        callback.onSuccess(items, posCode);
                    } else {
                        // A fresh empty list is passed so callers can always iterate the result
                        // without a null check.
                        callback.onSuccess(new ArrayList<FeedItem>(), posCode);
                    }
                } else {
                    // As in searchItemsWithLocation, the server's code is replaced by "-1", and
                    // only the message is kept.
                    callback.onError("-1", response.getMessage());
                }
            }
        }, createErrorListener());
        return task;
    }
}
