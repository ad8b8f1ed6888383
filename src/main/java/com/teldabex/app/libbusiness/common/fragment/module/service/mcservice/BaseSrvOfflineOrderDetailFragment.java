/*
 * Loads one offline order by the id given to setOrderId and hands the order and its merchant to
 * the subclass hook. The request is closed on success, and also after the error toast.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.PriceEntity;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public abstract class BaseSrvOfflineOrderDetailFragment extends BaseMapPhoneFragment {
    private Long mOrderId;

    @Override
    protected void initData() {
        // mOrderId is sent exactly as set, so setOrderId has to be called before initData runs.
        sendRequest(mNetClient.getShopService().loadOrderDetail(mOrderId, new ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>>() {
            @Override
            public void onSuccess2(CouponEntity order, ImageSpecEntity merchant, List<CouponEntity> items) {
                onSrvGetOrderDetail(order, merchant, null);
                requestDone();
            }

            @Override
            public void onError(String errorId, String errorMsg) {
                showToast("获取订单详情失败:" + errorMsg);
                requestDone();
            }
        }));
    }

    /**
     * Called once for each successful load.
     */
    protected abstract void onSrvGetOrderDetail(CouponEntity orderEntity, ImageSpecEntity mMerchantEntity, List<PriceEntity> entityList);

    public void setOrderId(Long mOrderId) {
        this.mOrderId = mOrderId;
    }
}
