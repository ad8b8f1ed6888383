/*
 * Builds Volley requests for hot search keywords, a store's category tree, a store's goods list
 * and a goods search, and returns each request to the caller without queuing it here. Each method
 * fills a parameter object seeded with the inherited getExtra() data and passes it with a
 * listener. The listener checks isSuccess and converts the server models into the app's Entity,
 * ImageEntity and PriceEntity types before handing them to the callback. Transport errors go to
 * the inherited createErrorListener(). The list queries share buildSortOrder to turn a SortType
 * into an order field and direction, and they shift the zero-based page index by one.
 */
package com.teldabex.app.libbusiness.common.net.goods.impl;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.h.a.model.GoodType;
import com.h.a.model.Goods;
import com.h.a.model.KeywordGoods;
import com.h.a.model.StoreInfo;
import com.sdk.api.request.GoodsSearchParams;
import com.sdk.api.request.GoodsSearchRequest;
import com.h.a.request.HotKeywordParams;
import com.h.a.request.HotKeywordRequest;
import com.h.a.request.StoreInfoApi;
import com.h.a.request.StoreInfoRequest;
import com.h.a.request.StoreListApi;
import com.h.a.request.StoreListRequest;
import com.h.a.response.GoodsListResult;
import com.h.a.response.HotKeyData;
import com.h.a.response.KeywordGoodsData;
import com.h.a.response.StoreInfoResult;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.SortApi;
import com.teldabex.app.libbusiness.common.utils.DataConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsApiImpl extends ApiServiceImpl.TokenParams implements SortApi {

	@Override
	public Request getHotKeywords(final ApiService.Callback1<List<Entity>> callback) {
		HotKeywordParams params = new HotKeywordParams(getExtra());
		HotKeywordRequest commonParamsRequest = new HotKeywordRequest(params, new Response.Listener<HotKeyData>() {

			@Override
			public void onResponse(HotKeyData response) {
				// onSuccess is called only when the response succeeds and carries a keyword list;
				// each keyword becomes an Entity with id 0 and the keyword as its title.
				if (isSuccess(response)) {
					List<String> hotKeywords = response.getHotKey();
					if (hotKeywords != null) {
						List<Entity> entities = new ArrayList<Entity>();
						for (String title : hotKeywords) {
							entities.add(new Entity(0l, title));
						}
						callback.onSuccess(entities);
					}
				}
			}
		}, createErrorListener());
		return commonParamsRequest;
	}

	@Override
	public Request getCategoryTree(Long entityId, final ApiService.Callback1<Map<Entity, List<ImageEntity>>> callback) {
		StoreInfoApi api = new StoreInfoApi(getExtra());
		api.setStoreId(entityId);
		StoreInfoRequest request = new StoreInfoRequest(api, new Response.Listener<StoreInfoResult>() {

			@Override
			public void onResponse(StoreInfoResult response) {
				if(isSuccess(response)){
					// A store group is added to the map only when its good-type list is non-null,
					// so groups without types are left out; a null store list yields an empty map.
					Map<Entity, List<ImageEntity>> categories = new HashMap<Entity, List<ImageEntity>>();
					List<StoreInfo> storeInfos = response.getStoreInfo();
					if (storeInfos != null) {
						for (StoreInfo storeInfo : storeInfos) {
							Entity group = new Entity();
							group.entityId = storeInfo.getEntityId();
							group.title = storeInfo.getTitle();
							List<GoodType> goodTypes = storeInfo.getGoodTypes();
							if (goodTypes != null) {
								List<ImageEntity> types = new ArrayList<ImageEntity>();
								for (GoodType goodType : goodTypes) {
									ImageEntity type = new ImageEntity();
									type.entityId = goodType.getEntityId();
									type.title = goodType.getTitle();
									type.iconUrl = goodType.getIconUrl();
									types.add(type);
								}
								categories.put(group, types);
							}
						}
					}
					callback.onSuccess(categories);
				}else{
					// A failed response reports the fixed code "-1" together with the server's
					// message.
					callback.onError("-1", response.getMessage());
				}
			}
		}, createErrorListener());
		return request;
	}

	@Override
	public Request getGoodsList(Long entityId, Long ugcId, SortApi.SortType sortType, int page, int pageSize, final ApiService.Callback1<List<PriceEntity>> callback) {
		StoreListApi api = new StoreListApi(getExtra());
		api.setStoreId(entityId);
		api.setUgcId(ugcId);
		// For example, price_up gives "goods_current_price" with "asc", while sales_volume leaves
		// ascending at its default false and sends "desc".
		SortOrder order = buildSortOrder(sortType);
		api.setOrderBy(order.sortField);
		api.setOrderType(order.ascending ? "asc" : "desc");
		api.setPageSize(pageSize);
		// the server counts pages from 1
		api.setPageNum(page+1);
		StoreListRequest request = new StoreListRequest(api, new Response.Listener<GoodsListResult>() {

			@Override
			public void onResponse(GoodsListResult response) {
				if(isSuccess(response)){
					List<Goods> goodsList = response.getGoodsList();
					// When the goods list is null, neither onSuccess nor onError is called for
					// this successful response.
					if (goodsList != null) {
						List<PriceEntity> commodities = new ArrayList<PriceEntity>();
						for (Goods goods : goodsList) {
							CartItem commodity = DataConverter.toCommodityEntity(goods);
							// Goods that DataConverter cannot turn into a CartItem come back as
							// null and are dropped, so the page can hold fewer items than
							// pageSize.
							if (commodity != null) {
								commodities.add(commodity);
							}
						}
						callback.onSuccess(commodities);
					}
				}else{
					callback.onError("-1", response.getMessage());
				}
			}
		}, createErrorListener());
		return request;
	}

	@Override
	public Request searchGoods(Long categoryId, String keyword, Integer storeId, String brandId, SortApi.SortType sortType, boolean inStockFilter,
			boolean juanpiFilter, boolean tuangouFilter, int page, int pageSize, final ApiService.Callback1<List<PriceEntity>> callback) {
		GoodsSearchParams searchParams = new GoodsSearchParams(getExtra());
		SortOrder order = buildSortOrder(sortType);
		searchParams.setOrderBy(order.sortField);
		searchParams.setOrderType(order.ascending ? "asc" : "desc");
		searchParams.setPageNum(page + 1);
		searchParams.setPageSize(pageSize);
		searchParams.setBrandName(brandId);
		// When the filter is off, inStock is set to null rather than "0", and free shipping is
		// sent as -1 rather than 0.
		searchParams.setInStock(inStockFilter ? "1" : null);
		searchParams.setFreeShipping(juanpiFilter ? 0 : -1);
		searchParams.setHasPromotion(tuangouFilter ? 1 : 0);
		searchParams.setKeyword(keyword);
		// the category only applies when no keyword is given
		if(TextUtils.isEmpty(keyword)){
			searchParams.setCategoryId(categoryId);
		}
		searchParams.setStoreId(storeId);
		GoodsSearchRequest searchRequest = new GoodsSearchRequest(searchParams, new Response.Listener<KeywordGoodsData>() {

			@Override
			public void onResponse(KeywordGoodsData response) {
				if (isSuccess(response)) {
					List<KeywordGoods> keywordGoodsList = response.getKeywordGoodsList();
					// The list is created before the null check, so a missing list still reaches
					// onSuccess as an empty list.
					List<PriceEntity> commodities = new ArrayList<PriceEntity>();
					if (keywordGoodsList != null) {
						for (KeywordGoods goods : keywordGoodsList) {
							PriceEntity commodity = new PriceEntity();
							commodity.entityId = goods.getEntityId();
							commodity.title = goods.getTitle();
							commodity.hasMobilePrice = goods.getHasMobilePrice();
							commodity.hasExchangeIntegral = goods.getHasExchangeIntegral();
							commodity.iconUrl = goods.getIconUrl();
							commodity.price = DataConverter.toFloat(goods.getPrice());
							commodity.mobilePrice = DataConverter.toFloat(goods.getMobilePrice());
							commodity.bonusValue = DataConverter.toFloat(goods.getBonusValue());
							commodity.originalPrice = DataConverter.toFloat(goods.getOriginalPrice());
							// The nullable flags and tuanPrice are copied only when they are
							// present, so otherwise the PriceEntity keeps its own defaults.
							if (goods.getJuanpiFlag() != null) {
								commodity.juanpiFlag = goods.getJuanpiFlag();
							}
							commodity.targetUrl = goods.getTargetUrl();
							if (goods.getTuanPrice() != null) {
								commodity.tuanPrice = DataConverter.toFloat(goods.getTuanPrice());
							}
							if (goods.getTuangouFlag() != null) {
								commodity.tuangouFlag = goods.getTuangouFlag();
							}
							commodities.add(commodity);
						}
					}
					callback.onSuccess(commodities);
				}
			}
		}, createErrorListener());
		return searchRequest;
	}

	// maps the sort type to the server's order field and direction
	private SortOrder buildSortOrder(SortApi.SortType sortType) {
		SortOrder order = new SortOrder();
		order.sortField = "add_time";
		switch (sortType) {
		case sales_volume:
			order.sortField = "goods_salenum";
			break;
		case price_down:
			order.sortField = "goods_current_price";
			order.ascending = false;
			break;
		case price_up:
			order.sortField = "goods_current_price";
			order.ascending = true;
			break;
		case synthetical:
			order.sortField = "add_time";
			break;
		default:
			break;
		}
		return order;
	}

	/**
	 * Holds the pair of values that buildSortOrder returns, which callers turn into the orderBy
	 * field and the "asc" or "desc" string.
	 */
	class SortOrder {
		public String sortField;
		public boolean ascending;
	}
}
