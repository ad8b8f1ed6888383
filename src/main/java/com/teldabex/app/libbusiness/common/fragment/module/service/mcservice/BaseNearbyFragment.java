/*
 * Base fragment for a nearby-services screen that loads promotion services, recommended merchants
 * and nearby services through the services API and passes each list to an abstract hook the
 * subclass implements. Each request goes through sendRequest with a callback. On success it calls
 * requestDone and then the matching hook. On error it shows a toast and calls requestDone without
 * calling the hook. Becoming visible starts the merchant and promotion requests, and a successful
 * promotion load then requests merchants again.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.c.a.ServiceApi;
import com.teldabex.app.libbusiness.common.e.a.BoardItem;
import com.teldabex.app.libbusiness.common.e.a.City;
import com.teldabex.app.libbusiness.common.e.a.Merchant;
import com.teldabex.app.libbusiness.common.e.a.ServiceItem;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

public abstract class BaseNearbyFragment extends RootFragment {

    /**
     * Lets callers receive board items asynchronously from getBoardItemsList.
     */
    public interface BoardItemsCallback{
        void onBoardItemsLoaded(List<BoardItem> items);
    }


    protected abstract void onBindType(List<BoardItem> items);
    public abstract void getBoardItemsList(BoardItemsCallback callback);

    /**
     * 获取推荐商铺的回调
     */
    protected abstract void onSrvGetRecommendMerchants(List<Merchant> data);

    /**
     * 获取推荐商铺列表
     */
    public void getRecommendMerchants() {
        // Requests the first 10 recommended merchants, starting at offset 0.
        sendRequest(mNetClient.services().recommendMerchants(0, 10, new ServiceApi.Callback() {
            public void recommendMerchantsLoaded(List<Merchant> data) {
                requestDone();
                // Unlike the nearby-services path, the list reaches the hook without a null check.
                onSrvGetRecommendMerchants(data);
            }

            @Override
            public void onSuccess(Object data) {
                // The cast is unchecked, so a payload of another element type only fails later,
                // where elements are used.
                recommendMerchantsLoaded((List<Merchant>) data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast("获取推荐店铺失败:" + errorMsg);
                requestDone();
            }
        }), false);
    }


    /**
     * 附近服务回调接口
     */
    protected abstract void onSrvGetNearServices(List<ServiceItem> data);


    /**
     * 获取附近服务列表
     */
    public void getNearServices(int page, int limit) {
        sendRequest(mNetClient.services().nearServices(page, limit, new ServiceApi.Callback() {
            public void nearServicesLoaded(List<ServiceItem> data) {
                requestDone();

                // A null list skips the hook, so subclasses only see non-null nearby data.
                if (data != null){
                    onSrvGetNearServices(data);
                }
            }

            @Override
            public void onSuccess(Object data) {
                nearServicesLoaded((List<ServiceItem>) data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast("获取附近服务失败:" + errorMsg);
                requestDone();
            }
        }), false);
    }


    /**
     * 促销服务列表回调接口
     */
    protected abstract void onSrvGetRecommendServices(List<ServiceItem> data);

    /**
     * 获取促销服务列表,完成后再获取推荐商铺
     */
    public void getPromotionServices() {
        // Asks for 5 promotion services, starting at offset 0.
        sendRequest(mNetClient.services().promotionServices(0,5, new ServiceApi.Callback() {
            public void promotionServicesLoaded(List<ServiceItem> data) {
                requestDone();
                onSrvGetRecommendServices(data);
                // Merchants are chained only after promotions succeed; the error path does not
                // make this call.
                getRecommendMerchants();
            }

            @Override
            public void onSuccess(Object data) {
                promotionServicesLoaded((List<ServiceItem>) data);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast("获取促销服务失败:" + errorMsg);
                requestDone();
            }
        }), false);
    }


    @Override
    protected final void initData() {
        super.initData();
    }

    private boolean isCurrentCityExist() {
        City city = SharePreference.getCurrentCity(getActivity());
        // A city counts as present only when it has a non-null positive id and a non-empty name.
        if (city != null && city.id != null && city.id > 0 && !TextUtils.isEmpty(city.name)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasSetCurrentCity() {
        City chooseCity = SharePreference.getChooseCity(getActivity());
        if (chooseCity != null && chooseCity.id > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers loading; being hidden starts nothing.
        if (isVisibleToUser){
            getRecommendMerchants();
            getPromotionServices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls requestDone, the same call each request callback makes when it
        // finishes.
        requestDone();
    }
}
