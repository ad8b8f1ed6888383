/*
 * Runs a paged list of the user's trade orders, one view-pager page per order status, with
 * subclasses supplying each page's layout and list rendering. A page position is turned into an
 * OrderStatus by ordinal, and the first visit to each page starts its first request. loadMore and
 * refresh pass the current status name to the parent's String-keyed versions, and loadData turns
 * such an action string back into a status. Every list response is routed by status to one of five
 * abstract callbacks together with its offset. Sign requests refresh the current page after
 * requestDone; cancel and delete successes call refresh directly. Pay fetches the order and opens
 * the pay page.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.base.SubLayoutViewPagerFragment;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易订单
 */
public abstract class BaseTradeOrderFormListFragment extends SubLayoutViewPagerFragment {
    private static final String TAG = "BaseTradeOrderFormListFragment";

    /**
     * 当前页订单状态
     */
    protected OrderApi.OrderListApi.OrderStatus mCurrentTradeOrderStatus = OrderApi.OrderListApi.OrderStatus.none;
    /**
     * 当前页初始化标记
     */
    private Map<OrderApi.OrderListApi.OrderStatus, Boolean> mMapIsInited = new HashMap<OrderApi.OrderListApi.OrderStatus, Boolean>();


    /**
     * One-element list carrying the order fetched for payment, built anew in each pay lookup and
     * handed to gotoPayPage.
     */
    private ArrayList<Order> tradeOrderFormEntityArrayList;
    /**
     * 获取交易订单列表
     */
    private void getTradeOrderForms(final OrderApi.OrderListApi.OrderStatus status) {
        // First-page request: offset 0 and a page size from getCountOfOnePage.
        getTradeOrderForms(status, 0, getCountOfOnePage());
    }

    private void getTradeOrderForms(final OrderApi.OrderListApi.OrderStatus status, final int offset, int countOfOnePage) {
        sendRequest(mNetClient.getProfileService().orderListApi().getOrderListByStatus(status, offset, countOfOnePage, new ApiService.Callback1() {
            public void onListLoaded(List<Order> entities) {
                // The status captured at request time picks the callback, so a response still
                // reaches its own page's handler even if the user has switched pages meanwhile.
                // The offset is passed through so a subclass can tell the first page (0) from
                // later pages.
                switch (status) {
                    case none:
                        onMallGetAllTradeOderFormList(entities, offset);
                        break;
                    case un_payed:
                        onMallGetUnPayedTradeOderFormList(entities, offset);
                        break;
                    case un_delivered:
                        onMallGetUnDeliveredTradeOderFormList(entities, offset);
                        break;
                    case un_signed:
                        onMallGetUnSignedTradeOderFormList(entities, offset);
                        break;
                    case un_comment:
                        onMallGetUnCommentTradeOderFormList(entities, offset);
                        break;
                    default:
                        // A status outside these five reaches no subclass callback; requestDone
                        // still runs below.
                        break;
                }
                requestDone();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onListLoaded((List) o);
            }
        }));
    }

    /**
     * 交易订单第一次列表请求
     */
    private void mallRequestTradeOrderForms(final OrderApi.OrderListApi.OrderStatus tradeOrderStatus) {
        // Only called from onCurrentPageChanged, on the first visit to a page.
        getTradeOrderForms(tradeOrderStatus);
    }

    /**
     * 所有订单
     */
    protected abstract BaseViewPagerFragment.ViewItem getAllOrderFormLayout(LayoutInflater inflater);

    @Override
    protected List<BaseViewPagerFragment.ViewItem> getLayoutList(LayoutInflater inflater, ViewGroup container) {
        List<BaseViewPagerFragment.ViewItem> views = new ArrayList<BaseViewPagerFragment.ViewItem>();
        // The order of these five pages has to match the order of the OrderStatus constants,
        // because onCurrentPageChanged maps a page position to values()[position].
        views.add(getAllOrderFormLayout(inflater));
        views.add(getUnPayedOrderFormLayout(inflater));
        views.add(getUnDeliveredOrderFormLayout(inflater));
        views.add(getUnSignedOrderFormLayout(inflater));
        views.add(getUnCommentOrderFormLayout(inflater));
        return views;
    }

    /**
     * 待点评
     */
    protected abstract BaseViewPagerFragment.ViewItem getUnCommentOrderFormLayout(LayoutInflater inflater);

    /**
     * 待发货
     */
    protected abstract BaseViewPagerFragment.ViewItem getUnDeliveredOrderFormLayout(LayoutInflater inflater);

    /**
     * 待付款
     */
    protected abstract BaseViewPagerFragment.ViewItem getUnPayedOrderFormLayout(LayoutInflater inflater);

    /**
     * 待收货
     */
    protected abstract BaseViewPagerFragment.ViewItem getUnSignedOrderFormLayout(LayoutInflater inflater);

    /**
     * 加载第一页
     */
    @Override
    protected void initData() {
        // Opens the first page, which loads the status at ordinal 0 and marks it as initialised.
        onCurrentPageChanged(0);
    }

    /**
     * The action string is turned back into a status with valueOf, which throws
     * IllegalArgumentException for any string that is not exactly a constant name; loadMore() and
     * refresh() below pass name() of the current status.
     */
    @Override
    protected void loadData(String currentAction, int offset, final int countOfOnePage) {
        //具体status下的load more
        getTradeOrderForms(OrderApi.OrderListApi.OrderStatus.valueOf(currentAction), offset, countOfOnePage);
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        // Uses the status of the page currently shown, so a load-more always extends the visible
        // list.
        loadMore(mCurrentTradeOrderStatus.name());
    }

    /**
     * 跳转评论
     */
    protected void mallGotoCommentPage(Long tradeOrderFormId, ArrayList<CartItem> canReturnCommodityEntities) {
        Navigators.getQuickTestNavigator().gotoCommentPage(getActivity(), tradeOrderFormId, canReturnCommodityEntities);
    }

    /**
     * 跳转订单详情
     */
    protected void mallGotoTradeOrderFormDetailPage(Long tradeOrderFormId) {
        Navigators.getQuickTestNavigator().gotoTradeOrderFormDetailPage(getActivity(), tradeOrderFormId);
    }

    /**
     * 跳转订单详情
     */
    protected void mallGotoTradeOrderFormJXZQDetailPage(Long tradeOrderFormId) {
        Navigators.getQuickTestNavigator().gotoTradeOrderFormJXZQDetailPage(getActivity(), tradeOrderFormId);
    }

    /**
     * 取消订单
     */
    protected void mallRequestCancelTraderOrder(Long tradeOrderFormId, String reason) {
        sendRequest(mNetClient.getProfileService().orderListApi().cancelOrder(tradeOrderFormId, reason, new ApiService.Callback1() {
            public void onCancelled(Integer result) {
                showToast("取消订单成功");
                // On success the current page is refreshed through refresh(); the error path calls
                // requestDone instead.
                refresh();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast("取消订单失败:" + errorMessage);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onCancelled((Integer) o);
            }
        }));
    }

    /**
     * 支付订单
     */
    protected void mallRequestPay(Long tradeOrderFormId) {
        // Unlike the detail screen, the order is fetched by id and this list stays open after the
        // pay page is launched.
        sendRequest(mNetClient.getProfileService().refundApi().fetchProductDetailById(tradeOrderFormId, new ApiService.Callback1() {
            public void onOrderLoaded(Order tradeOrderFormEntity) {
                tradeOrderFormEntityArrayList = new ArrayList<Order>();
                tradeOrderFormEntityArrayList.add(tradeOrderFormEntity);
                FragmentActivity activity = getActivity();
                // The response can arrive after the fragment has left its activity; navigation is
                // then skipped but requestDone still runs.
                if (activity != null) {
                    Navigators.getQuickTestNavigator().gotoPayPage(activity, ShopActions.ShopType.mall, tradeOrderFormEntity.entityId, "" + tradeOrderFormEntity.title, tradeOrderFormEntity.price, false, tradeOrderFormEntity.freight, tradeOrderFormEntity.totalPrice, tradeOrderFormEntity.discountAmount, tradeOrderFormEntity.paid, tradeOrderFormEntity.itemCount, tradeOrderFormEntityArrayList);
                }
                requestDone();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast("提交订单失败:" + errorMessage);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onOrderLoaded((Order) o);
            }
        }));
    }

    /**
     * 删除订单
     */
    protected void mallRequestRemoveTraderOrder(Long tradeOrderFormId, Order tradeOrderFormEntity) {
        sendRequest(mNetClient.getProfileService().orderListApi().deleteOrder(tradeOrderFormId, new ApiService.Callback1() {
            public void onRemoved(Boolean result) {
                showToast("删除成功");
                // On success the visible page is reloaded so the removed order disappears from it.
                refresh();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast("删除失败:" + errorMessage);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onRemoved((Boolean) o);
            }
        }));
    }

    /**
     * 签收物流
     */
    protected void mallRequestSignForDelivery(Long tradeOrderFormId) {
        sendRequest(mNetClient.getProfileService().orderListApi().setOrderFlag(tradeOrderFormId, true, new ApiService.Callback1() {
            public void onSigned(Integer result) {
                showToast("签收成功");
                requestDone();
                // After signing, the current page is reloaded, so an order leaving a status such
                // as un_signed drops off that page.
                refresh();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast("签收失败:" + errorMessage);
                requestDone();
            }

            @Override
            public void onSuccess(Object o) {
                onSigned((Integer) o);
            }
        }));
    }

    /**
     * 收到交易订单列表数据
     */
    protected abstract void onMallGetAllTradeOderFormList(List<Order> tradeOrderFormEntities, int currentPageOffset);

    /**
     * 收到交易订单列表数据
     */
    protected abstract void onMallGetUnCommentTradeOderFormList(List<Order> tradeOrderFormEntities, int currentPageOffset);

    /**
     * 收到交易订单列表数据
     */
    protected abstract void onMallGetUnDeliveredTradeOderFormList(List<Order> tradeOrderFormEntities, int currentPageOffset);

    /**
     * 收到交易订单列表数据
     */
    protected abstract void onMallGetUnPayedTradeOderFormList(List<Order> tradeOrderFormEntities, int currentPageOffset);

    /**
     * 收到交易订单列表数据
     */
    protected abstract void onMallGetUnSignedTradeOderFormList(List<Order> tradeOrderFormEntities, int currentPageOffset);

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the visible status page each time the fragment resumes, for example after coming
        // back from a pay or detail page.
        refresh();
    }

    /**
     * 切换页面
     */
    @Override
    protected void onCurrentPageChanged(int newPagePos) {
        // The position is used as an ordinal: for newPagePos 2 the status is values()[2]. A
        // position outside the enum's range throws ArrayIndexOutOfBoundsException.
        mCurrentTradeOrderStatus = OrderApi.OrderListApi.OrderStatus.values()[newPagePos];
        Boolean isInited = mMapIsInited.get(mCurrentTradeOrderStatus);
        // A missing entry means the page has never been visited.
        if (isInited == null || !isInited) {// 当前页未初始化
            // The page is marked before the request is sent, so switching away and back while it
            // loads does not send a second first-page request; a page whose first load failed
            // stays marked and is reloaded only by refresh.
            mMapIsInited.put(mCurrentTradeOrderStatus, true);
            mallRequestTradeOrderForms(mCurrentTradeOrderStatus);
        }
    }

    /**
     * 刷新当前页面
     */
    protected void refresh() {
        // Refreshes only the page of the current status; the other pages keep their lists.
        refresh(mCurrentTradeOrderStatus.name());
    }

    protected void showDialog(final Long tradeOrderFormId) {
        BottomListDialog dialog = new BottomListDialog(getActivity());
        // The capacity of 4 matches the four fixed cancel reasons added below.
        List<String> strings = new ArrayList<String>(4);
        strings.add("我不想要了");
        strings.add("信息错误,重新拍");
        strings.add("卖家缺货");
        strings.add("其它原因");
        dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String name) {
                // The selected text itself is sent as the cancel reason; the index is not used.
                mallRequestCancelTraderOrder(tradeOrderFormId, name);
            }
        });
        dialog.setMenuList(strings);
        dialog.show();
    }
}
