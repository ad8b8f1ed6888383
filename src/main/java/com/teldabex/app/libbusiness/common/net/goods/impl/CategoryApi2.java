/*
 * Builds Volley calls for two catalogue lookups and turns their parsed responses into app models
 * for one callback. Request parameters come from the inherited getExtra(), result checks from
 * isSuccess(), and transport failures from createErrorListener(), so the listeners here only
 * handle responses that arrived. Category cases become plain id/name entities, while category
 * goods pass through DataConverter into price entities.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.Goods;
import com.h.a.model.GoodsCase;
import com.h.a.request.CaseListCall;
import com.h.a.request.CaseListRequest;
import com.mall.sdk.request.CategoryGoodsCall;
import com.mall.sdk.request.CategoryGoodsRequest;
import com.h.a.response.GoodsListResponse;
import com.h.a.response.GoodsCaseListResponse;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.List;

public class CategoryApi2 extends ApiServiceImpl.TokenParams implements OrderApi.FavoriteApi {
    public CategoryApi2() {
    }

    @Override
    public Request fetchCategories(final ApiService.Callback1<List<Entity>> callback) {
        // Page number and page size are fixed, so a caller can get no more than this first page of
        // four cases.
        CaseListRequest request = new CaseListRequest(getExtra());
        request.setPageNum(1);
        request.setPageSize(4);

        Response.Listener<GoodsCaseListResponse> listener = new Response.Listener<GoodsCaseListResponse>() {
            @Override
            public void onResponse(GoodsCaseListResponse result) {
                // A failed result or a missing list reaches onError with code "-1" and the server
                // message; transport errors go to createErrorListener().
                if (isSuccess(result)) {
                    List<Entity> entities = new ArrayList<Entity>();
                    List<GoodsCase> goodsCases = result.getGoodsCaseList();
                    if (goodsCases != null) {
                        for (GoodsCase goodsCase : goodsCases) {
                            // Each case keeps only its category id and name. An empty case list
                            // still succeeds with an empty result, unlike a null list, which is
                            // reported as an error.
                            entities.add(new Entity(goodsCase.getCategoryId(), goodsCase.getCategoryName()));
                        }
                        callback.onSuccess(entities);
                    } else {
                        callback.onError("-1", result.getMessage());
                    }
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }
        };
        return new CaseListCall(request, listener, createErrorListener());
    }

    @Override
    public Request fetchCategoryGoods(Long categoryId, final ApiService.Callback1<List<PriceEntity>> callback) {
        CategoryGoodsRequest request = new CategoryGoodsRequest(getExtra());
        // categoryId is passed through unchecked, null included.
        request.setCategoryId(categoryId);
        Response.Listener<GoodsListResponse> listener = new Response.Listener<GoodsListResponse>() {
            @Override
            public void onResponse(GoodsListResponse result) {
                if (isSuccess(result)) {
                    List<PriceEntity> prices = new ArrayList<PriceEntity>();
                    List<Goods> goodsList = result.getGoodsList();
                    if (goodsList != null) {
                        for (Goods goods : goodsList) {
                            // DataConverter can return null for an entry, and such entries are
                            // dropped, so the result can be shorter than the server list. For
                            // example, five goods with one that cannot be converted give four
                            // prices.
                            CommodityEntity commodityEntity = DataConverter.toCommodityEntity(goods);
                            if (commodityEntity != null) {
                                prices.add(commodityEntity);
                            }
                        }
                        callback.onSuccess(prices);
                    } else {
                        callback.onError("-1", result.getMessage());
                    }
                } else {
                    callback.onError("-1", result.getMessage());
                }
            }
        };
        return new CategoryGoodsCall(request, listener, createErrorListener());
    }
}
