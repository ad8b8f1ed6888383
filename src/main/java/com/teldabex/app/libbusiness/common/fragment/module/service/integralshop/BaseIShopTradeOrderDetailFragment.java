/*
 * Backs an order detail screen. initData requests one order by the id set through setTradeOrderId
 * and passes the result to an abstract hook, or shows a toast on failure. Helpers open the
 * delivery info page and a commodity detail page. Paying asks the server for payment data for an
 * order, opens the payment page and finishes this screen.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.product.ProductApi.ProductInfo;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

/**
 * 订单详情Fragment
 */
public abstract class BaseIShopTradeOrderDetailFragment extends RootFragment {

    /**
     * Must be set before initData, which sends it as given.
     */
    private Long mTradeOrderId;

    @Override
    protected void initData() {
        super.initData();

        sendRequest(mNetClient.getOrderService().loadProductInfo(mTradeOrderId, new ApiService.Callback1<ProductInfo>() {
            @Override
            public void onSuccess(ProductInfo product) {
                // The hook is called only on success.
                onIShopGetTradeOrderDetail(product);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("获取订单详情失败:" + message);
                requestDone();
            }
        }));
    }

    public void setTradeOrderId(Long tradeOrderId) {
        this.mTradeOrderId = tradeOrderId;
    }

    protected abstract void onIShopGetTradeOrderDetail(ProductInfo productInfo);

    /**
     * Uses the id passed in, which hides the field of the same name.
     */
    protected void iShopGotoDeliveryInfoPage(String deliveryNo, Long mTradeOrderId) {
        Navigators.getAddressNavigator().gotoDeliveryInfo(getActivity(), deliveryNo, mTradeOrderId);
    }

    protected void iShopGotoCommodityDetailPage(Long commodityId) {
        Navigators.getIShopNavigator().gotoCommodityDetail(getActivity(), commodityId);
    }

    protected void iShopRequestPay(Long tradeOrderId) {
        // The returned id, order number and amount go straight to the payment page, and this
        // screen is closed after navigating.
        sendRequest(mNetClient.getOrderService().loadStockTrend(tradeOrderId,
                new ApiService.Callback3<Long, String, Float>() {
                    @Override
                    public void onSuccess2(Long id, String orderNo, Float amount) {
                        Navigators.getOrderPayNavigator().gotoPay(getActivity(), ShopActions.ShopType.integral_shop,
                                id, orderNo, amount, false);
                        finishActivityAttached();
                        requestDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast("提交付款订单失败:" + message);
                        requestDone();
                    }
                }
        ));
    }
}
