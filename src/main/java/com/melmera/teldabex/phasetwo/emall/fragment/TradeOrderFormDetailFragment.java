/*
 * Shows the detail page of one mall order and runs a payment countdown for unpaid orders.
 * getLayout inflates and keeps rootView, and mallGetTradeOrderFormDetail fills it from an Order.
 * That includes the address, the status text, action buttons chosen by the status label, one
 * OrderDetailView per package and the info rows. For unpaid orders with a positive updateTime,
 * change turns those seconds into hour, minute and second fields. startRun then starts a thread
 * that posts a message each second to timeHandler. On the UI thread, timeHandler calls computeTime
 * and renders the time, until all three fields reach zero or onDestroyView stops the loop.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormDetailFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.AddressView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityWithReturnView;
import com.melmera.teldabex.phasetwo.common.widget.OrderDetailView;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Set;

public class TradeOrderFormDetailFragment extends BaseTradeOrderFormDetailFragment implements OrderDetailView.DetailActionListener, CommodityWithReturnView.ReturnCommodityListener {

    private View rootView, btnCancel, gotoPayMoney;
    /**
     * Remaining countdown parts; change overwrites them before startRun, and computeTime
     * decrements them one second per tick.
     */
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 10;
    private TextView tvTimer, tvTimerCancle;
    /**
     * Loop flag shared between the timer thread and the UI thread, so it is volatile so that a
     * write from either side is seen by the other.
     */
    private volatile boolean isRun = true;
    private Thread timerThread;
    String tvSecond = "";

    /**
     * Runs on the thread that built the fragment, so it can touch views; the timer thread only
     * posts messages with what == 1 to it.
     */
    private Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Zero remaining time ends the loop and hides the timer, the pay button and the
                // operator bar, so an expired order shows no pay action.
                if (mHour == 0 && mSecond ==0 && mMin==0){
                    isRun = false;
                    tvTimer.setVisibility(View.GONE);
                    tvTimerCancle.setVisibility(View.GONE);
                    gotoPayMoney.setVisibility(View.GONE);
                    rootView.findViewById(R.id.operatorLayout).setVisibility(View.GONE);
                }else {
                    rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);

                    // The value is decremented before it is shown, so a countdown set to 0:00:10
                    // first displays 00小时00分09秒.
                    computeTime();
                    // Each part is zero-padded to two digits, e.g. 5 becomes "05" while 12 stays
                    // "12".
                    if (mHour < 10) {
                        tvHour = "0" + mHour;
                    } else tvHour = mHour + "";
                    if (mMin < 10) {
                        tvMinute = "0" + mMin;
                    } else tvMinute = mMin + "";
                    if (mSecond < 10) {
                        tvSecond = "0" + mSecond;
                    } else tvSecond = mSecond + "";
                    tvTimer.setText(tvHour + "小时" + tvMinute + "分" + tvSecond + "秒");
                }
            }
        }

        ;
    };
    String tvHour;
    String tvMinute;

    // 倒计时计算
    private void computeTime() {
        // Borrows across units: from 1:00:00, mSecond becomes -1, so mSecond = 59 and mMin becomes
        // -1, which wraps to 59 and lowers mHour, giving 0:59:59.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
            }
        }
    }

    //传秒计算小时分钟
    public void change(Integer time) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Splits a count of seconds into hours, minutes and seconds and stores them in the
        // countdown fields; e.g. 3725 gives ys = 125, so hour = 1, minute = 2, second = 5, and 59
        // gives 0:00:59.
        int ys = time % 3600;
        if (time > 3600) {
            hour = time / 3600;
            if (ys != 0) {
                if (ys > 60) {
                    minute = ys / 60;
                    if (ys % 60 != 0) {
                        second = ys % 60;
                    }
                } else {
                    second = ys;
                }
            }
        } else {
            minute = time / 60;
            if (time % 60 != 0) {
                second = time % 60;
            }
        }
        mHour = hour;
        mMin = minute;
        mSecond = second;
    }

    /**
     * Builds one title/description row from a note entity; the row is detached until the caller
     * adds it to the info container.
     */
    private View getInfoItemView(Entity entity) {
        View view = View.inflate(getActivity(), R.layout.order_info_item, null);
        TextView title = (TextView) view.findViewById(R.id.info_title);
        TextView description = (TextView) view.findViewById(R.id.info_description);
        title.setText(entity.title);
        description.setText(entity.description);
        return view;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because later order binding and the timer look up every child view
        // through it.
        rootView = inflater.inflate(R.layout.fragment_phasetwo_emall_order_detail, container, false);
        return rootView;
    }

    /**
     * Shows the timer views and starts a thread that posts one tick right away, then one tick
     * every second while isRun is true. isRun turns false when the countdown ends or the view is
     * destroyed, and only one loop runs at a time.
     */
    private void startRun() {
        tvTimer = (TextView) rootView.findViewById(R.id.tvTimer);
        tvTimerCancle = (TextView) rootView.findViewById(R.id.tvTimerCancle);
        tvTimerCancle.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.VISIBLE);
        isRun = true;
        // isRun was already set back to true above, so an alive thread from an earlier call keeps
        // ticking and no second thread is started.
        if (timerThread != null && timerThread.isAlive()) {
            return;
        }
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts before sleeping, so the first tick, and its one-second decrement, happens
                // as soon as the thread starts.
                while (isRun) {
                    try {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timeHandler.sendMessage(msg);
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timerThread.start();
    }

    @Override
    public void onDestroyView() {
        // Stopping the loop and dropping queued ticks keeps handleMessage from touching views
        // after they are gone.
        isRun = false;
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initLayout(View view) {

    }

    @Override
    protected void mallGetTradeOrderFormDetail(final Order order) {
        if (order != null) {
            ((AddressView) rootView.findViewById(R.id.address_view)).setAddress(order.shipping, false);
            ((TextView) rootView.findViewById(R.id.order_id)).setText(
                    String.format(getString(R.string.order_id_format), order.title));

            btnCancel = rootView.findViewById(R.id.btn_cancel);
            gotoPayMoney = rootView.findViewById(R.id.goto_pay_money);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            gotoPayMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoPay();
                }
            });
            TextView state = (TextView) rootView.findViewById(R.id.order_state);
            TextView btnConfirm = (TextView) rootView.findViewById(R.id.btn_0);
            // Chooses the buttons and status text by the status label resource rather than the
            // status value itself.
            switch (order.status.getLabelRes()) {
                case R.string.wait_to_comment:
                    //评价
                    state.setText(String.format(getString(R.string.order_state_format), "已收货"));
                    btnConfirm.setText("立即评价");
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigators.getQuickTestNavigator().gotoCommentPage(getActivity(), order.entityId, (ArrayList<CartItem>) order.items);
                        }
                    });
                    break;
                case R.string.wait_to_pay:
                    // An unpaid order hides the cancel button; the pay button stays reachable
                    // through the operator bar.
                    btnCancel.setVisibility(View.GONE);
                    if (order.updateTime != null && order.updateTime > 0) {
                        // updateTime is read as seconds left to pay, and its decimal string must
                        // fit in an int for parseInt.
                        change(Integer.parseInt(order.updateTime.toString()));
                        startRun();
                        rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);
                    }

                    state.setText(String.format(getString(R.string.order_state_format), getString(order.status.getLabelRes())));
                    break;
                case R.string.commented:
                case R.string.wait_to_send_good:
                    break;
                case R.string.wait_to_receive:
                    //确认收货
                    btnConfirm.setText("确认收货");
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Signing for delivery uses the entityId of the first package key;
                            // with no packages the click does nothing.
                            Set<Placement> set = order.itemsByPackage.keySet();
                            if (set != null && set.size() > 0){
                                mallRequestSignForDelivery(set.iterator().next().entityId);
                            }
                        }
                    });
                    state.setText(String.format(getString(R.string.order_state_format),
                            getString(order.status.getLabelRes())));
                    break;
                default:
                    state.setText(String.format(getString(R.string.order_state_format),
                            getString(order.status.getLabelRes())));
                    // Other statuses show their own label, and only un_payed also shows the
                    // operator bar.
                    if (order.status == OrderApi.OrderListApi.OrderStatus.un_payed) {
                        rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);
                    }

                    break;
            }
            LinearLayout layoutContainer = (LinearLayout) rootView.findViewById(R.id.shop_commodities_container);
            layoutContainer.removeAllViews();
            // One OrderDetailView per package, bound to that package's items; this fragment serves
            // as both its action and return-commodity listener.
            for (Placement placement : order.itemsByPackage.keySet()) {
                OrderDetailView item = new OrderDetailView(getActivity());
                item.setOnActionClickedListener(this);
                item.bindOrderDetail(placement/*shop*/, order.itemsByPackage.get(placement)/*commodities*/, this, order.status,
                        TradeOrderFormDetailFragment.this, new TradeOrderFormDetailFragment.ReturnFilter() {
                            @Override
                            public boolean isReturnable(CartItem item) {
                                // Return eligibility for each item is delegated to canReturn.
                                return canReturn(item);
                            }
                        });
                layoutContainer.addView(item);
            }

            LinearLayout allInfoContainer = (LinearLayout) rootView.findViewById(R.id.info_container);
            // With no notes the whole info section is hidden instead of left empty.
            if (ListUtils.isEmptyList(order.notes)) {
                allInfoContainer.setVisibility(View.GONE);
            } else {
                allInfoContainer.setVisibility(View.VISIBLE);
                allInfoContainer.removeAllViews();
                for (Entity info : order.notes) {
                    allInfoContainer.addView(getInfoItemView(info));
                }
            }

            ((TextView) rootView.findViewById(R.id.purchase_way)).setText(order.orderNo);
            ((TextView) rootView.findViewById(R.id.order_time)).setText(order.getOrderTimeText());
        }
    }

    @Override
    public void onReturnCommodity(Long orderId, CartItem commodity) {
        // Return, delivery, commodity and shop callbacks from the item views each forward to the
        // matching mall navigation method.
        mallGotoReturnCommodityPage(orderId, commodity);
    }

    @Override
    public void onLookupDelivery(Placement placement) {
        mallGotoDeliveryInfoPage(placement);
    }

    @Override
    public void onCommodityClicked(CartItem commodity) {
        mallGotoCommodityDetailPage(commodity);
    }

    public void OnShopClicked(Placement shop) {
        mallGotoShopIndexPage(shop);
    }

    public void onAppendComment(CartItem commodity) {

    }

    /**
     * Callback passed to each item view so it can ask, per cart item, whether a return action
     * applies.
     */
    public static interface ReturnFilter {

        boolean isReturnable(CartItem item);
    }
}
