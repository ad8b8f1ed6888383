/*
 * Builds one order list page per OrderStatus tab and routes list results, pull gestures and row
 * taps between those pages and the base class. Each page is a MyOrderView made in
 * newMyTradeOrderForm and kept in mMaps under its status, so later base-class callbacks such as
 * onMallGet...List and requestDone can find that status's view. Each list-result callback passes
 * its status to fillDatas, which resets or appends to that page's adapter and closes its pull
 * indicators. A row tap opens an in-app web page, a hotel web page or a native detail page, chosen
 * from flags on the Order.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormListFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.OrderListApi.OrderStatus;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.phasetwo.common.widget.MyOrderView;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTradeOrderFormFragment extends BaseTradeOrderFormListFragment implements AdapterView.OnItemClickListener,
        MyOrderView.OrderStatusItemClickListener, PullToRefreshLayout.OnRefreshListener
{
    /**
     * One view per tab, added as each get...Layout override builds its page; fillDatas and
     * requestDone look views up here and throw NullPointerException for a status whose page was
     * never built.
     */
    private HashMap<OrderStatus, MyOrderView> mMaps = new HashMap<>();

    /**
     * The view comes from MyOrderView.inflate3 on the host activity. This fragment is registered
     * as refresh, item-click and order-action listener on every page, so all tabs share the
     * handlers below.
     */
    private View newMyTradeOrderForm(LayoutInflater inflater, OrderStatus orderStatus)
    {
        MyOrderView myOrderView = MyOrderView.inflate3(getActivity());
        myOrderView.setEmptyTextViewClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Tapping the empty-state text opens MainActivity with a "showMall" extra.
                Intent intent = new Intent(MyTradeOrderFormFragment.this.getActivity(), MainActivity.class);
                intent.putExtra("showMall", "showMall");
                startActivity(intent);
            }
        });
        // The view must be stored before any list result arrives for this status, because
        // fillDatas finds it only through this map.
        mMaps.put(orderStatus, myOrderView);
        myOrderView.getPullRefreshLayout().setOnRefreshListener(this);
        myOrderView.getListView().setOnItemClickListener(this);
        myOrderView.setOnOrderStatusItemClickListener(this);

        return myOrderView;
    }

    @Override
    protected BaseViewPagerFragment.ViewItem getAllOrderFormLayout(LayoutInflater inflater)
    {
        // The "all" tab is keyed by OrderStatus.none, the same key onMallGetAllTradeOderFormList
        // passes to fillDatas; its title is a literal, while the other tabs use label resources.
        BaseViewPagerFragment.ViewItem item = new BaseViewPagerFragment.ViewItem("全部", newMyTradeOrderForm(inflater, OrderStatus.none));
        return item;
    }

    @Override
    protected BaseViewPagerFragment.ViewItem getUnCommentOrderFormLayout(LayoutInflater inflater)
    {
        // Each status tab takes its title from that status's label resource.
        return new BaseViewPagerFragment.ViewItem(getString(OrderStatus.un_comment.getLabelRes()), newMyTradeOrderForm(inflater, OrderStatus.un_comment));
    }

    @Override
    protected BaseViewPagerFragment.ViewItem getUnDeliveredOrderFormLayout(LayoutInflater inflater)
    {
        return new BaseViewPagerFragment.ViewItem(getString(OrderStatus.un_delivered.getLabelRes()), newMyTradeOrderForm(inflater, OrderStatus.un_delivered));
    }

    @Override
    protected BaseViewPagerFragment.ViewItem getUnPayedOrderFormLayout(LayoutInflater inflater)
    {
        return new BaseViewPagerFragment.ViewItem(getString(OrderStatus.un_payed.getLabelRes()), newMyTradeOrderForm(inflater, OrderStatus.un_payed));
    }

    @Override
    protected BaseViewPagerFragment.ViewItem getUnSignedOrderFormLayout(LayoutInflater inflater)
    {
        return new BaseViewPagerFragment.ViewItem(getString(OrderStatus.un_signed.getLabelRes()), newMyTradeOrderForm(inflater, OrderStatus.un_signed));
    }

    @Override
    public void onCancelOrder(int position, Order order)
    {
        // Cancel passes only the order id to the base class's showDialog.
        showDialog(order.entityId);
    }

    public void onAppendCommentNow(int position, Order order)
    {
    }

    @Override
    public void onCommentNow(int position, Order order)
    {
        // order.items is cast to the raw ArrayList that mallGotoCommentPage accepts; any other
        // List type would throw ClassCastException here.
        mallGotoCommentPage(order.entityId, (ArrayList) order.items);
    }

    @Override
    public void onDelOrderNow(int position, Order order)
    {
        mallRequestRemoveTraderOrder(order.entityId, order);
    }

    public void onDeliveredNow(int position, Order order)
    {
    }

    @Override
    public void onPayNow(int position, Order order)
    {
        mallRequestPay(order.entityId);
    }

    @Override
    public void onSignForDelivery(int position, Order order)
    {
        mallRequestSignForDelivery(order.entityId);
    }

    @Override
    public void onExpress(Long orderId, String postNo)
    {
        // Opens the express tracking page through the navigator with the tracking number and order
        // id.
        Navigators.getQuickTestNavigator().openExpress(getActivity(), postNo, orderId);
    }

    @Override
    protected void onMallGetAllTradeOderFormList(List<Order> orders, int pageIndex)
    {
        // Each list-result callback names its own status, so rows land in the matching tab's
        // adapter.
        fillDatas(OrderStatus.none, orders, pageIndex);
    }

    @Override
    protected void onMallGetUnPayedTradeOderFormList(List<Order> orders, int pageIndex)
    {
        fillDatas(OrderStatus.un_payed, orders, pageIndex);
    }

    @Override
    protected void onMallGetUnDeliveredTradeOderFormList(List<Order> orders, int pageIndex)
    {
        fillDatas(OrderStatus.un_delivered, orders, pageIndex);
    }

    @Override
    protected void onMallGetUnSignedTradeOderFormList(List<Order> orders, int pageIndex)
    {
        fillDatas(OrderStatus.un_signed, orders, pageIndex);
    }

    @Override
    protected void onMallGetUnCommentTradeOderFormList(List<Order> orders, int pageIndex)
    {
        fillDatas(OrderStatus.un_comment, orders, pageIndex);
    }

    @Override
    public void requestDone()
    {
        super.requestDone();
        // After the base handling, only the tab for mCurrentTradeOrderStatus has its refresh
        // indicator stopped.
        mMaps.get(mCurrentTradeOrderStatus).getPullRefreshLayout().refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
    {
        // Pull gestures from every tab go to the base loadMore and refresh; the
        // pullToRefreshLayout argument is not used to choose a tab.
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        refresh();
    }
    /**
     * Page 0 replaces the rows and later pages append. For example, page 0 with 10 orders clears
     * the list and shows 10 rows; page 2 with no orders keeps the rows and shows the no-more-data
     * toast; page 0 with a null or empty list clears the rows without a toast.
     */
    private void fillDatas(OrderStatus orderStatus, List<Order> orders, int pageIndex)
    {
        // The cast assumes the page's ListView already holds a BaseListAdapter.
        BaseListAdapter adapter = (BaseListAdapter) mMaps.get(orderStatus).getListView().getAdapter();
        if(pageIndex == 0)
        {
            adapter.clearData();
        }
        if(orders != null && orders.size() > 0)
        {
            adapter.addDataList(orders);
        }
        else if(pageIndex > 0)
        {
            showToast("没有更多数据");
        }
        adapter.notifyDataSetChanged();
        // Both indicators are finished whichever gesture started the load, so the one that is
        // running always closes.
        mMaps.get(orderStatus).getPullRefreshLayout().loadmoreFinish(0);
        mMaps.get(orderStatus).getPullRefreshLayout().refreshFinish(0);
    }
    // listview item click
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Order order = (Order) adapterView.getAdapter().getItem(i);
        // juanpiFlag 1 orders need a valid login first. If the login dialog is cancelled, the
        // choice code "1", "2" or "3" starts WeChat, Sina Weibo or QQ login on MainActivity's
        // static loginFragment, and any other code does nothing.
        if (order.juanpiFlag==1) {
            CommonUtils.popupLoginIfTokenInvalidatedOfList(
                    getActivity(), new CommentUtil.OnLoginDialogCancelListListener() {
                        @Override
                        public void onCancel(String which) {
                            switch (which) {
                                case "1":
                                    MainActivity.loginFragment.loginByWeChat();
                                    break;
                                case "2":
                                    MainActivity.loginFragment.loginBySinaWeibo();
                                    break;
                                case "3":
                                    MainActivity.loginFragment.loginByQQ();
                                    break;
                            }
                        }
                        @Override
                        public void onLoggedOn() {
                            Intent intent2 = new Intent(getContext(), JuanPiActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("title", "订单详情");
                            // The account user id is added as subchannel, joined with "&" when the
                            // URL already has a query and with "?" otherwise; for example
                            // "order/5" becomes "order/5?subchannel=" plus the id.
                            if (order.targetUrl.contains("?")) {
                                bundle2.putString("url", order.targetUrl + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                            } else {
                                bundle2.putString("url", order.targetUrl + "?subchannel=" + MyApplication.getInstance().getAccountUserId());
                            }
                            bundle2.putString("proId", String.valueOf(order.entityId));
                            intent2.putExtras(bundle2);
                            getContext().startActivity(intent2);
                        }
                    }
            );
        }else if (order.hasFreeShip){
            // Orders with hasFreeShip open their target URL in HotelActivity with no login check.
            Intent intent = new Intent(getActivity(), HotelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "订单详情");
            bundle.putString("isBack", "isBack");
            bundle.putString("url", order.targetUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            // Channel 3 orders use a separate detail page; every other channel uses the standard
            // one.
            if (order.channel==3){
                mallGotoTradeOrderFormJXZQDetailPage(order.entityId);
            }else {
                mallGotoTradeOrderFormDetailPage(order.entityId);

            }
        }
    }
}
