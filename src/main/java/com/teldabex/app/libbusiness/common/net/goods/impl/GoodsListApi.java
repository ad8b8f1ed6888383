/*
 * Supplies goods lists for recommendation, keyword search, the home-page feed, channels,
 * guess-you-like and popular picks, and subject listings, turning each response into PriceEntity
 * or FeedItem lists. Token-based YunGou calls and getExtra()-based calls are built here as Volley
 * requests. Feed-style lookups go through the inherited searchItems, whose two-value callback is
 * narrowed to the one-value callback the caller passed in. The private converters always return a
 * fresh list or entity, never null, so listeners hand their output straight to onSuccess. Paged
 * methods take a zero-based page and send page + 1.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.Goods;
import com.h.a.model.KeywordGoods;
import com.h.a.request.LikeGoodsListApi;
import com.h.a.request.LikeGoodsListRequest;
import com.h.a.request.YouLikeGoodsListApi;
import com.h.a.request.YouLikeGoodsListRequest;
import com.h.a.request.YunGouGoodsListCall;
import com.h.a.request.YunGouGoodsListRequest;
import com.h.a.response.GoodsLikeResult;
import com.h.a.response.GoodsListResponse;
import com.h.a.response.KeywordGoodsResult;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.home.data.ContentRemoteSource;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListApi extends ContentRemoteSource implements OrderApi.RecommendApi {
    public GoodsListApi() {
    }

    /**
     * Maps a keyword search hit, and a null hit still yields a PriceEntity with only default
     * fields. Unlike toCommodityItem, goodsPrice is read from the same getPrice value as price,
     * and no bonus, shipping or need amounts are set.
     */
    private PriceEntity toGoodsItem(KeywordGoods goods) {
        PriceEntity frontPageItem = new PriceEntity();
        if (goods != null) {
            frontPageItem.entityId = goods.getId();
            frontPageItem.title = goods.getTitle();
            frontPageItem.price = DataConverter.toFloat(goods.getPrice());
            frontPageItem.iconUrl = goods.getIconUrl();
            // Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
            frontPageItem.hasMobilePrice = Boolean.TRUE.equals(goods.getHasMobilePrice());
            frontPageItem.mobilePrice = DataConverter.toFloat(goods.getMobilePrice());
            frontPageItem.goodsPrice = DataConverter.toFloat(goods.getPrice());
            frontPageItem.juanpiFlag = goods.getJuanpiFlag();
            frontPageItem.targetUrl = goods.getTargetUrl();
            frontPageItem.tuanPrice = DataConverter.toFloat(goods.getTuanPrice());
            frontPageItem.tuangouFlag = goods.getTuangouFlag();
        }
        return frontPageItem;
    }

    /**
     * Maps a YunGou goods record, including bonus, shipping, self-add price and the three need
     * amounts. A null record gives a PriceEntity with defaults only.
     */
    private PriceEntity toCommodityItem(Goods goods) {
        PriceEntity frontPageItem = new PriceEntity();
        if (goods != null) {
            frontPageItem.bonusValue = DataConverter.toFloat(goods.getBonusValue());
            frontPageItem.entityId = goods.getId();
            frontPageItem.title = goods.getTitle();
            frontPageItem.price = DataConverter.toFloat(goods.getPrice());
            frontPageItem.iconUrl = goods.getIconUrl();
            frontPageItem.shipPrice = DataConverter.toFloat(goods.getShipPrice());
            frontPageItem.hasMobilePrice = Boolean.TRUE.equals(goods.getHasMobilePrice());
            frontPageItem.mobilePrice = DataConverter.toFloat(goods.getMobilePrice());
            frontPageItem.selfAddPrice = DataConverter.toFloat(goods.getSelfAddPrice());
            frontPageItem.goodsPrice = DataConverter.toFloat(goods.getGoodsPrice());
            frontPageItem.needIntegral = DataConverter.toFloat(goods.getNeedIntegral());
            frontPageItem.needMoney = DataConverter.toFloat(goods.getNeedMoney());
            frontPageItem.needYgb = DataConverter.toFloat(goods.getNeedYgb());
            // proType is overwritten only when the server sends one, so a missing value keeps the
            // PriceEntity default.
            if (goods.getProType() != null) {
                frontPageItem.proType = goods.getProType();
            }
        }
        return frontPageItem;
    }

    /**
     * Returns a new list that is empty for a null or empty input, so callers never receive null.
     * Entries map one to one, and a null entry becomes a default-valued item.
     */
    private List<PriceEntity> toItemList(List<Goods> channels) {
        List<PriceEntity> frontPageItems = new ArrayList<PriceEntity>();
        if (!ListUtils.isEmptyList(channels)) {
            for (Goods goods : channels) {
                frontPageItems.add(toCommodityItem(goods));
            }
        }
        return frontPageItems;
    }

    /**
     * Same contract as toItemList, applied to keyword hits through toGoodsItem.
     */
    private List<PriceEntity> toGoodsItems(List<KeywordGoods> channels) {
        List<PriceEntity> frontPageItems = new ArrayList<PriceEntity>();
        if (!ListUtils.isEmptyList(channels)) {
            for (KeywordGoods goods : channels) {
                frontPageItems.add(toGoodsItem(goods));
            }
        }
        return frontPageItems;
    }


    @Override
    public Request fetchRecommendGoods(int page, int pageSize, final ApiService.Callback1<List<PriceEntity>> callback) {
        // Converts the zero-based page to the server's page number, so page 0 is requested as page
        // 1.
        YunGouGoodsListRequest request = new YunGouGoodsListRequest(getToken());
        request.setPageNum(page+1);
        request.setPageSize(pageSize);
        Response.Listener<GoodsListResponse> listener = new Response.Listener<GoodsListResponse>() {
            @Override
            public void onResponse(GoodsListResponse response) {
                // There is no isSuccess check here. Whatever goods list the response carries is
                // converted and reported as success, and a missing list becomes an empty one.
                callback.onSuccess(toItemList(response.getGoodsList()));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error code is the error object's hash code as text, not a status from the
                // server.
                callback.onError(error.hashCode() + "", error.getMessage());
            }
        };
        return new YunGouGoodsListCall(request, listener, errorListener);
    }

    @Override
    public Request searchGoods(int page, int pageSize, String keywords, final ApiService.Callback1<List<PriceEntity>> callback) {
        YouLikeGoodsListApi goodsListApi = new YouLikeGoodsListApi(getExtra());
        goodsListApi.setLikeIds(keywords);
        goodsListApi.setPageNum(page+1);
        goodsListApi.setPageSize(pageSize);

        Response.Listener<KeywordGoodsResult> listener = new Response.Listener<KeywordGoodsResult>() {
            @Override
            public void onResponse(KeywordGoodsResult response) {
                callback.onSuccess(toGoodsItems(response.getKeywordGoodsList()));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.hashCode() + "", error.getMessage());
            }
        };
        return new YouLikeGoodsListRequest(goodsListApi, listener, errorListener);
    }

    @Override
    public Request fetchIndexGoods(final ApiService.Callback1<List<FeedItem>> callback) {
        // APP_SHOP_INDEX is the fixed feed key. The nextId that searchItems reports is dropped, so
        // callers get one batch with no continuation marker.
        return searchItems("APP_SHOP_INDEX", new ApiService.Callback2<List<FeedItem>, String>() {
            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(List<FeedItem> result, String nextId) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public Request fetchGoodsByChannel(final ApiService.Callback1<List<FeedItem>> callback, String channelId) {
        // Same adapter as fetchIndexGoods, with the caller's channelId as the feed key.
        return searchItems(channelId, new ApiService.Callback2<List<FeedItem>, String>() {
            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(List<FeedItem> result, String nextId) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public Request fetchGuessOrPopularGoods(RecommendType type, String id, final ApiService.Callback1<List<PriceEntity>> callback) {
        if (type == RecommendType.Type_GuessYouLike) {
            LikeGoodsListApi likeApi = new LikeGoodsListApi(getExtra());
            likeApi.setLikeIds(id);
            Response.Listener<GoodsLikeResult> listener = new Response.Listener<GoodsLikeResult>() {
                @Override
                public void onResponse(GoodsLikeResult result) {
                    // Only a successful result that carries a goods list reaches onSuccess, and
                    // entries DataConverter cannot convert are skipped.
                    if (isSuccess(result)) {
                        List<Goods> postageGoods = result.getGoodsLikeList();
                        if (postageGoods != null) {
                            List<PriceEntity> prices = new ArrayList<PriceEntity>();
                            for (Goods goods : postageGoods) {
                                CommodityEntity commodityEntity = DataConverter.toCommodityEntity(goods);
                                if (commodityEntity != null) {
                                    prices.add(commodityEntity);
                                }
                            }
                            callback.onSuccess(prices);
                        }
                    }
                }
            };
            return new LikeGoodsListRequest(likeApi, listener, createErrorListener());
        }else if (type == RecommendType.Type_YouLike){
            return searchItems("INDEX_POPULAR_RECOMMEND", new ApiService.Callback2<List<FeedItem>, String>() {
                @Override
                public void onError(String code, String message) {
                    callback.onError(code, message);
                }

                @Override
                public void onSuccess(List<FeedItem> itemList, String nextId) {
                    // Each feed item is copied onto a PriceEntity field by field. minPrice becomes
                    // price, score the bonus, featured the mobile-price flag, maxPrice the mobile
                    // price, sortIndex and viewCount the two flags, ratio the group price and
                    // coverUrl the target URL. itemId is converted with DataConverter.toLong.
                    if (itemList != null && itemList.size() > 0) {
                        List<PriceEntity> priceEntities = new ArrayList<PriceEntity>();
                        for (FeedItem feedItem: itemList){
                            PriceEntity entity = new PriceEntity();
                            entity.iconUrl = feedItem.iconUrl;
                            entity.price = -1;
                            entity.bonusValue = feedItem.score;
                            entity.entityId = DataConverter.toLong(feedItem.itemId);
                            entity.price = feedItem.minPrice;
                            entity.title = feedItem.title;
                            entity.hasMobilePrice = feedItem.featured;
                            entity.mobilePrice = feedItem.maxPrice;
                            entity.juanpiFlag = feedItem.sortIndex;
                            entity.tuangouFlag = feedItem.viewCount;
                            entity.tuanPrice = feedItem.ratio;
                            entity.targetUrl = feedItem.coverUrl;
                            priceEntities.add(entity);
                        }
                        callback.onSuccess(priceEntities);
                    }
                }
            });
        }
        return null;
    }

    @Override
    public Request fetchGoodsBySubject(String id, int page, int pageSize, final ApiService.Callback1<List<PriceEntity>> callback) {
        // Uses the same YunGou listing as fetchRecommendGoods, narrowed to a class id when one is
        // given.
        YunGouGoodsListRequest request = new YunGouGoodsListRequest(getToken());
        request.setPageNum(page + 1);
        // A blank id such as "  " leaves the class id unset. A non-blank id must parse as a
        // decimal long, since Long.parseLong throws NumberFormatException otherwise, before any
        // request is returned.
        if (id.trim().length() > 0) {
            request.setClassId(Long.parseLong(id));
        }

        request.setPageSize(pageSize);
        Response.Listener<GoodsListResponse> listener = new Response.Listener<GoodsListResponse>() {
            @Override
            public void onResponse(GoodsListResponse response) {
                // As in fetchRecommendGoods, success is reported without an isSuccess check.
                callback.onSuccess(toItemList(response.getGoodsList()));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.hashCode() + "", error.getMessage());
            }
        };
        return new YunGouGoodsListCall(request, listener, errorListener);
    }
}
