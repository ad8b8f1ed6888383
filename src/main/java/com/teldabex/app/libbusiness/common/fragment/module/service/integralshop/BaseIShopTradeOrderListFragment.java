/*
 * Backs a paged, pull-to-refresh list of integral-shop orders. The base class calls loadData for
 * each page, and a row tap or iShopGotoDetailPage opens that order's detail page. Cancel and sign
 * each send one request and call refresh on success, while the two pay methods request payment
 * data and open the payment page without refreshing. Every callback ends with requestDone, and the
 * order-action failures show a toast with the server message.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.integralshop;

import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;

import java.util.List;

/**
 * 订单列表Fragment
 */
public abstract class BaseIShopTradeOrderListFragment extends PullToRefreshListViewPagerFragment<Order> {

    /**
     * type and page are passed back unchanged so the base class can match the response to its
     * load. On error only requestDone runs, and the listener is not called.
     */
    @Override
    protected void loadData(final int type, final int page, int pageSize, final DataLoaderListener<Order> listener) {
        sendRequest(mNetClient.getOrderService().loadCoupons(page, pageSize, new ApiService.Callback1<List<Order>>() {
            @Override
            public void onSuccess(List<Order> orderList) {
                listener.onDataLoaded(type, orderList, page);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                requestDone();
            }
        }));
    }

    @Override
    protected void onListItemClick(int position, Order order) {
        // The row position is unused; only the order's entityId is passed.
        Navigators.getIShopNavigator().gotoTradeOrderDetail(getActivity(), order.entityId);
    }

    protected void iShopRequestPay(Order order) {
        // Uses the server's reply, not the order's local fields, for the payment page.
        sendRequest(mNetClient.getOrderService().loadStockTrend(order.entityId, new ApiService.Callback3<Long, String, Float>() {
            @Override
            public void onSuccess2(Long id, String orderNo, Float amount) {
                Navigators.getOrderPayNavigator().gotoPay(getActivity(), ShopActions.ShopType.integral_shop, id, orderNo, amount, false);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("提交付款订单失败:" + message);
                requestDone();
            }
        }));
    }

    protected void iShopRequestCancel(final Order order) {
        // The Boolean result is not inspected, so any successful reply triggers refresh.
        sendRequest(mNetClient.getOrderService().setFavorite(order.entityId, new ApiService.Callback1<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                refresh();
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("取消订单失败:" + message);
                requestDone();
            }
        }));
    }

    protected void iShopRequestSign(Order order) {
        // As with cancel, any successful reply triggers refresh whatever the Boolean says.
        sendRequest(mNetClient.getOrderService().setFollowed(order.entityId, new ApiService.Callback1<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                refresh();
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("签收订单失败:" + message);
                requestDone();
            }
        }));
    }

    protected void iShopGotoDetailPage(Order order) {
        Navigators.getIShopNavigator().gotoTradeOrderDetail(getActivity(), order.entityId);
    }

    protected void iShopGotoCommodityDetailPage(Long commodityId) {
        Navigators.getIShopNavigator().gotoCommodityDetail(getActivity(), commodityId);
    }

    /**
     * Sends the same request and opens the same page as iShopRequestPay; only the failure toast
     * text differs.
     */
    protected void integralDetailsPay(final Order order) {
        sendRequest(mNetClient.getOrderService().loadStockTrend(order.entityId, new ApiService.Callback3<Long, String, Float>() {

            @Override
            public void onSuccess2(Long id, String orderNo, Float amount) {
                Navigators.getOrderPayNavigator().gotoPay(getActivity(), ShopActions.ShopType.integral_shop, id, orderNo, amount, false);
                requestDone();
            }

            @Override
            public void onError(String code, String message) {
                showToast("提交订单失败:" + message);
                requestDone();
            }
        }));
    }
}
