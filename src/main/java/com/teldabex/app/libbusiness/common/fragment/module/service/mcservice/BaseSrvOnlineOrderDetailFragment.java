/*
 * Loads an online order's detail through the reply service, keeps the order, and passes the order,
 * merchant and line items to the subclass hook. It can also open the return page for an item and
 * send refund requests. A successful refund calls requestData rather than closing the request with
 * requestDone.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.ApiService;

import java.util.List;

public  abstract class BaseSrvOnlineOrderDetailFragment extends BaseMapPhoneFragment {

    /**
     * Per instance, so setOrderId on one instance changes only what that instance loads next.
     */
    protected Long mOrderId;
    /**
     * Static, so setMsg on any instance changes the value that every instance sees.
     */
    protected static String msg;
    /**
     * Holds the order from the last successful load, and is null before that.
     */
    private CouponEntity mCouponEntity;

    @Override
    protected void initData() {
        // Loads the detail through loadThread using this instance's mOrderId.
        sendRequest(mNetClient.getReplyService().loadThread(mOrderId, new ApiService.Callback3<CouponEntity, ImageSpecEntity, List<CouponEntity>>() {
            @Override
            public void onSuccess2(CouponEntity order, ImageSpecEntity merchant, List<CouponEntity> items) {
                mCouponEntity = order;
                onSrvGetOrderDetail(order, merchant, items);
                requestDone();
            }

            @Override
            public void onError(String errorId, String errorMsg) {
                showToast("获取订单详情失败:" + errorMsg);
                requestDone();
            }
        }));
    }

    protected abstract void onSrvGetOrderDetail(CouponEntity coupon, ImageSpecEntity mMerchantEntity, List<CouponEntity> couponList);

    protected void mallGotoReturnCommodityPage(Long returnCommodityId, CartItem commodityBillEntity) {
        // Goes through the quick-test navigator rather than the navigator factory used elsewhere
        // in this package.
        Navigators.getQuickTestNavigator().gotoReturnCommodity(getActivity(), returnCommodityId, commodityBillEntity);
    }

    public void setOrderId(Long mOrderId) {
        this.mOrderId = mOrderId;
    }

    public void setMsg(String msg) {
        BaseSrvOnlineOrderDetailFragment.msg = msg;
    }

    protected void mcSrvRequestRefund(String result) {
        // The result string is sent to refundOrder unchanged. On error a toast shows the message
        // and the request is closed.
        sendRequest(mNetClient.getShopService().refundOrder(result, new ApiService.Callback1() {
            public void onResult(String s) {
                requestData();
            }

            @Override
            public void onError(String code, String message) {
                showToast("退款失败:" + message);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onResult((String) o);
            }
        }));
    }
}
