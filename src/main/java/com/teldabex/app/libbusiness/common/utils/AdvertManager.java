/*
 * Loads advert feeds for a given key through the shared ApiService and binds them to an
 * AdvertContainerLayout; it also has a helper that claims task integral. A single lazily created
 * instance sets up the service with the stored token and city ids. After that, each call queues a
 * Volley request with an empty tag. On success, setAdvert fills and shows the layout and installs
 * a click handler. That handler opens a commodity or merchant detail page, chosen by each item's
 * feed type and payload class.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.widget.advert.AdvertContainerLayout;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

/**
 * 顶部广告相关支持的类，单例模式
 */
public class AdvertManager {


    /*广告键值，这些都是公共常量*/
    public static final String APP_INDEX_PRIME_GOODS = "APP_INDEX_PRIME_GOODS";
    public static final String APP_LIFE_INDEX_PRIME_GOODS = "APP_LIFE_INDEX_PRIME_GOODS";
    public static final String APP_FOOD_PRIME_GOODS = "APP_FOOD_PRIME_GOODS";
    public static final String APP_AIR_PRIME_GOODS = "APP_AIR_PRIME_GOODS";
    public static final String APP_SLEEP_PRIME_GOODS = "APP_SLEEP_PRIME_GOODS";
    public static final String APP_WATER_PRIME_GOODS = "APP_WATER_PRIME_GOODS";
    public static final String APP_MEAL_PRIME_GOODS = "APP_MEAL_PRIME_GOODS";
    public static final String APP_SPORTS_PRIME_GOODS = "APP_SPORTS_PRIME_GOODS";
    public static final String APP_MIND_PRIME_GOODS = "APP_MIND_PRIME_GOODS";
    public static final String APP_SHINE_PRIME_GOODS = "APP_SHINE_PRIME_GOODS";


    //商家的推荐
    public static final String APP_INDEX_GOOD_STORE_RECOMMEND = "APP_INDEX_GOOD_STORE_RECOMMEND";
    public static final String APP_LIFE_INDEX_GOOD_STORE_RECOMMEND = "APP_LIFE_INDEX_GOOD_STORE_RECOMMEND";
    public static final String APP_FOOD_GOOD_STORE_RECOMMEND = "APP_FOOD_GOOD_STORE_RECOMMEND";
    public static final String APP_AIR_GOOD_STORE_RECOMMEND = "APP_AIR_GOOD_STORE_RECOMMEND";
    public static final String APP_SLEEP_GOOD_STORE_RECOMMEND = "APP_SLEEP_GOOD_STORE_RECOMMEND";
    public static final String APP_WATER_GOOD_STORE_RECOMMEND = "APP_WATER_GOOD_STORE_RECOMMEND";
    public static final String APP_MEAL_GOOD_STORE_RECOMMEND = "APP_MEAL_GOOD_STORE_RECOMMEND";
    public static final String APP_SPORTS_GOOD_STORE_RECOMMEND = "APP_SPORTS_GOOD_STORE_RECOMMEND";
    public static final String APP_MIND_GOOD_STORE_RECOMMEND = "APP_MIND_GOOD_STORE_RECOMMEND";
    public static final String APP_SHINE_GOOD_STORE_RECOMMEND = "APP_SHINE_GOOD_STORE_RECOMMEND";

    /**
     * Process-wide instance. It keeps the Context it was first created with, and advert clicks
     * later navigate from that Context.
     */
    private static AdvertManager sAdvertManagerInstance;
    private Context mContext;

    /**
     * Copies the saved token into the shared API client. City ids are sent only when a chosen city
     * with a positive id is stored, and then together with the current city's id.
     */
    private AdvertManager(Context context) {
        mNetClient = ApiServiceImpl.getInstance();
        mNetClient.setToken(SharePreference.getTokenString(context));
        mContext = context;
        Entity chooseCity = SharePreference.getChooseCity(context);
        Entity entity = SharePreference.getCurrentCity(context);
        if (chooseCity != null && chooseCity.entityId > 0) {
            mNetClient.setUserIds(chooseCity.entityId, entity.entityId);
        }
    }

    /**
     * Creates the instance on the first call only. Later calls return it and ignore their context,
     * so the token and city ids are read just once.
     */
    public static AdvertManager getInstance(Context context) {
        if (sAdvertManagerInstance == null) {
            sAdvertManagerInstance = new AdvertManager(context);
        }
        return sAdvertManagerInstance;
    }

    private ApiService mNetClient;

    /**
     * Queues the integral request for accountTask; the callback receives an Integer result.
     */
    public void awardIntegral(ShopApi.AccountApi.AccountTask accountTask, ApiService.Callback1<Integer> callback) {
        VolleyRequestQueue.getInstance().add(mNetClient.getGoodsService().getMerchantApi().getTaskIntegral(accountTask, callback), "");
    }

    /**
     * Always queries the APP_INDEX_PRIME_GOODS key, whichever screen calls it; setAdvert takes any
     * other key.
     */
    public void getAdvert(ApiService.Callback2<List<FeedItem>, String> callback) {
        VolleyRequestQueue.getInstance().add(mNetClient.getAddressService().searchItems(APP_INDEX_PRIME_GOODS,callback), "");
    }

    /**
     * A null layout means nothing is requested. On error the layout keeps its current visibility,
     * because onError only logs. The layout becomes VISIBLE only after a successful load, even one
     * that returns an empty list.
     */
    public void setAdvert(String uri, final AdvertContainerLayout layout) {
        if (layout != null) {
            VolleyRequestQueue.getInstance().add(mNetClient.getAddressService().searchItems(uri,
                    new ApiService.Callback2<List<FeedItem>, String>() {
                        @Override
                        public void onError(String errorCode, String exception) {
                            Log.e("AdvertManager", "get advert error:" + exception);
                        }

                        @Override
                        public void onSuccess(final List<FeedItem> adEntities, String extra) {
                            layout.setAdvertData(adEntities);
                            layout.setVisibility(View.VISIBLE);
                            layout.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position is used directly as an index into adEntities, the
                                    // same list passed to setAdvertData.
                                    FeedItem item = adEntities.get(position);

                                    // Only commodity items with a CartItem payload and merchant
                                    // items with an ImageSpecEntity payload navigate; any other
                                    // type or payload does nothing. Both branches navigate from
                                    // the singleton's mContext, not from the layout's context.
                                    switch (item.feedType){
                                        case commodity: {
                                            if (item.payload instanceof CartItem){
                                                CartItem cartItem = (CartItem) item.payload;
                                                Navigators.getQuickTestNavigator().openCommodityDetail(mContext,cartItem.entityId);
                                            }

                                            break;
                                        }
                                        case merchant:{
                                            if (item.payload instanceof ImageSpecEntity){
                                                ImageSpecEntity entity = (ImageSpecEntity) item.payload;
                                                Navigators.getNavigatorFactory().openMerchantDetail(mContext, entity.entityId);
                                            }

                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }), "");
        }
    }
}
