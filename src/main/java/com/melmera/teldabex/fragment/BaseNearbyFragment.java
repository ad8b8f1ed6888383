/*
 * Abstract base for a nearby-services screen that loads coupons and merchants through the shop
 * service and hands the results to subclass hooks. Becoming visible starts the merchant and
 * promotion loads. A successful promotion load fetches merchants once more. Every callback calls
 * requestDone on both success and error, and each error shows a toast with the server message.
 * Subclasses supply the onSrv hooks, onBindType and getBoardItemsList.
 */
package com.melmera.teldabex.fragment;

import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.List;

public abstract class BaseNearbyFragment extends BaseAdFragment {
    /**
     * Final, so subclasses cannot override it; it only delegates to the parent.
     */
    @Override
    protected final void initData() {
        super.initData();
    }

    protected abstract void onSrvGetRecommendServices(List<CouponEntity> recommendServices);

    protected abstract void onSrvGetNearServices(List<CouponEntity> nearServices);

    protected abstract void onSrvGetRecommendMerchants(List<ImageSpecEntity> recommendMerchants);

    protected abstract void onBindType(List<ImageEntity> types);

    @Override
    public void onResume() {
        super.onResume();
        // requestDone runs on every resume as well as after each response.
        requestDone();
    }

    /**
     * 获取NearServices
     */
    public void getNearServices(int pageNum, int pageSize) {
        sendRequest(mNetClient.getShopService().loadShopList(pageNum, pageSize, new ApiService.Callback1<List<CouponEntity>>() {
            @Override
            public void onSuccess(List<CouponEntity> nearServices) {
                requestDone();
                // Null results are dropped here, while the promotion and merchant callbacks pass
                // their lists on even when null.
                if (nearServices != null) {
                    onSrvGetNearServices(nearServices);
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                showToast("获取附近服务失败:" + errMsg);
                requestDone();
            }
        }), false);
    }

    public void getPromotionServices() {
        // Uses fixed arguments 0 and 5, while the merchant request uses 0 and 10; neither is paged
        // by callers.
        sendRequest(mNetClient.getShopService().loadCouponsPaged(0, 5, new ApiService.Callback1<List<CouponEntity>>() {
            @Override
            public void onSuccess(List<CouponEntity> promotionServices) {
                requestDone();
                onSrvGetRecommendServices(promotionServices);
                // Merchants are chained only after promotions succeed, so an error in the
                // promotion load skips this call.
                getRecommendMerchants();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                showToast("获取促销服务失败:" + errMsg);
                requestDone();
            }
        }), false);
    }

    public void getRecommendMerchants() {
        sendRequest(mNetClient.getShopService().loadUsedCoupons(0, 10, new ApiService.Callback1<List<ImageSpecEntity>>() {
            @Override
            public void onSuccess(List<ImageSpecEntity> servers) {
                requestDone();
                onSrvGetRecommendMerchants(servers);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                showToast("获取推荐店铺失败:" + errMsg);
                requestDone();
            }
        }), false);
    }

    /**
     * A chosen city counts only if one is stored and its id is positive.
     */
    private boolean hasSetCurrentCity() {
        Entity homecity = SharePreference.getChooseCity(getActivity());
        return homecity != null && homecity.entityId > 0;
    }

    /**
     * Requires a stored current city with a non-null, positive id and a non-empty title.
     */
    private boolean isCurrentCityExist() {
        Entity cityInfo = SharePreference.getCurrentCity(getActivity());
        return cityInfo != null && cityInfo.entityId != null && cityInfo.entityId > 0 && !TextUtils.isEmpty(cityInfo.title);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both loads start only when the fragment becomes visible, never when it is hidden.
        if (isVisibleToUser) {
            getRecommendMerchants();
            getPromotionServices();
        }
    }

    public abstract void getBoardItemsList(BoardItemsCallback callback);

    public interface BoardItemsCallback {
        void onBoardItemsLoaded(List<ImageEntity> boardItems);
    }

}
