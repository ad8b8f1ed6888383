/*
 * Shows the detail page of one order in a separate order flow, with a payment countdown and
 * status-specific buttons. mallGetTradeOrderFormDetail fills the inflated rootView from an Order.
 * It gives btn_cancel and btn_confirm text and actions by status label, adds a CommodityOrderView
 * per package, and records express details used by the logistics button. For unpaid orders with a
 * positive updateTime, change sets the countdown fields and startRun begins a timer thread that
 * posts one tick per second to timeHandler. stopRun detaches and interrupts that thread and clears
 * queued ticks; it runs before each new start and in onDestroyView.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseTradeOrderFormJXZQDetailFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.AddressView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityOrderView;
import com.melmera.teldabex.phasetwo.common.widget.CommodityWithOrderView;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;

public class TradeOrderFormJXZQDetailFragment extends BaseTradeOrderFormJXZQDetailFragment implements
        CommodityOrderView.OrderActionListener, CommodityWithOrderView.CommodityClickListener {

    private View rootView;
    private Button btnCancel,btnConfirm;
    /**
     * Filled while packages are bound for a wait_to_receive order, then read when the logistics
     * button is clicked.
     */
    private String expressCode;
    private long expressCompanyId;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 10;
    private TextView tvTimer, tvTimerCancle;
    private boolean isRun = true;
    /**
     * volatile because the timer thread compares itself against this field on every pass, and
     * stopRun sets it to null from the UI thread.
     */
    private volatile Thread timerThread;
    String tvSecond = "";


    private Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reaching zero ends the loop and hides the timer views and the pay button.
                if (mHour == 0 && mSecond ==0 && mMin==0){
                    isRun = false;
                    tvTimer.setVisibility(View.GONE);
                    tvTimerCancle.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                }else {

                    // Decrements before rendering, so each displayed value is already one second
                    // lower than the fields were at the tick.
                    computeTime();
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
        // Same borrow as before: 0:01:00 becomes mSecond -1, which sets mSecond = 59 and mMin = 0,
        // giving 0:00:59.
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
        // Converts seconds into hour, minute and second parts; e.g. 7261 gives ys = 61, so 2
        // hours, 1 minute, 1 second.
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

    private View getInfoItemView(Entity entity) {
        View view = View.inflate(getActivity(), R.layout.order_info_item, null);
        TextView title = (TextView) view.findViewById(R.id.info_title);
        TextView description = (TextView) view.findViewById(R.id.info_description);
        title.setText(entity.title);
        // The row whose title is exactly 实付金额 gets its description in the price color; equals
        // throws if a note's title is null.
        if (entity.title.equals("实付金额")){
            description.setTextColor(getResources().getColor(R.color._v_jxzq_price));
        }
        description.setText(entity.description);
        return view;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_phasetwo_jxzq_order_detail, container, false);
        return rootView;
    }

    @Override
    protected void initLayout(View view) {
        // Default cancel action closes the page; the wait_to_comment and wait_to_receive cases
        // replace this listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });



    }

    private void startRun() {
        tvTimer = (TextView) rootView.findViewById(R.id.tvTimer);
        tvTimer.setVisibility(View.VISIBLE);
        tvTimerCancle = (TextView) rootView.findViewById(R.id.tvTimerCancle);
        tvTimerCancle.setVisibility(View.VISIBLE);
        // Stopping first means that any earlier thread is detached and its queued ticks are
        // dropped before a new thread takes over.
        stopRun();
        timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A thread exits once it is no longer the current timerThread, so only the newest
                // thread keeps posting.
                while (isRun && Thread.currentThread() == timerThread) {
                    try {
                        // Sleeps before posting, so the first tick arrives one second after the
                        // start. An interrupt from stopRun wakes the thread early, the exception
                        // is caught, and the loop check then ends it.
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        timerThread.start();



    }

    private void stopRun() {
        // The field is cleared before the interrupt, so the old thread sees it is no longer
        // current when it rechecks the loop.
        Thread old = timerThread;
        timerThread = null;
        if (old != null) {
            old.interrupt();
        }
        // Removes ticks the old thread already queued, so they cannot decrement the fields after a
        // restart.
        timeHandler.removeMessages(1);
    }

    @Override
    public void onDestroyView() {
        // Stopping here keeps later ticks from reaching views after they are destroyed.
        stopRun();
        super.onDestroyView();
    }

    @Override
    protected void mallGetTradeOrderFormDetail(final Order order) {
        if (order != null) {
            ((AddressView) rootView.findViewById(R.id.address_view)).setAddress(order.shipping, false);
            ((TextView) rootView.findViewById(R.id.order_id)).setText(
                    String.format(getString(R.string.order_id_format), order.title));
            TextView state = (TextView) rootView.findViewById(R.id.order_state);

            btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
            btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);

            // Sets the default status text first; some cases below overwrite it.
            state.setText(String.format(getString(R.string.order_state_format),
                    getString(order.status.getLabelRes())));
            switch (order.status.getLabelRes()) {
                case R.string.wait_to_comment:
                    //订单完成
                    state.setText(String.format(getString(R.string.order_state_format),
                            getString(R.string.transaction_complete)));
                    btnConfirm.setText(R.string.immediately_comment);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigators.getQuickTestNavigator().gotoCommentPage(getActivity(), order.entityId, (ArrayList<CartItem>) order.items);
                        }
                    });
                    rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);
                    // A finished order turns the cancel button into delete and shows the comment
                    // action on the confirm button.
                    btnCancel.setText(R.string.delete_order);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mallRequestRemoveTraderOrder(order.entityId);
                        }
                    });
                    break;
                case R.string.wait_to_pay:
                    btnConfirm.setText(R.string.goto_pay_money);
                    btnCancel.setText(R.string.cancel);
                    // Unpaid orders hide the cancel button and use the confirm button to pay.
                    btnCancel.setVisibility(View.GONE);
                    rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoPay();
                        }
                    });
                    // updateTime is read as seconds left; without a positive value the pay button
                    // is hidden and no timer starts.
                    if (order.updateTime != null && order.updateTime > 0) {
                        change(Integer.parseInt(order.updateTime.toString()));
                        startRun();
                    }else {
                        btnConfirm.setVisibility(View.GONE);
                    }
                    break;
                case R.string.wait_to_send_good:
                    break;
                case R.string.wait_to_receive:
                    // 已收货
                    state.setText(String.format(getString(R.string.order_state_format),
                            getString(R.string.received)));
                    btnCancel.setText(R.string.look_up_delivery);
                    btnConfirm.setText(R.string.confirm_receive);

                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mallRequestSignForDelivery(order.entityId);
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // expressCode and expressCompanyId are read at click time; the package
                            // loop below fills them first. With no promotion they stay null and 0.
                            Navigators.getQuickTestNavigator().gotoLogisticsPage(getActivity(), expressCode, Long.valueOf(expressCompanyId));
                        }
                    });
                    rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);

                    break;
                default:
                    state.setText(String.format(getString(R.string.order_state_format),
                            getString(order.status.getLabelRes())));
                    if (order.status == OrderApi.OrderListApi.OrderStatus.un_payed) {
                        rootView.findViewById(R.id.operatorLayout).setVisibility(View.VISIBLE);
                    }
                    break;
            }

            LinearLayout layoutContainer = (LinearLayout) rootView.findViewById(R.id.shop_commodities_container);
            layoutContainer.removeAllViews();
            for (Placement placement : order.itemsByPackage.keySet()) {
                CommodityOrderView item = new CommodityOrderView(getActivity());
                item.setOnActionClickedListener(this);
                // For a wait_to_receive order, each package's promotion name and id become the
                // express code and company id; with several packages, the last one iterated wins.
                Order.Promotion promotion = order.promotionsByPackage.get(placement);
                if (promotion != null && R.string.wait_to_receive == order.status.getLabelRes()) {
                    expressCode = promotion.promotionName;
                    expressCompanyId = promotion.promotionId;
                }
                item.bindOrder(placement/*shop*/, order.itemsByPackage.get(placement)/*commodities*/, this, order.status,
                        TradeOrderFormJXZQDetailFragment.this, new TradeOrderFormJXZQDetailFragment.ReturnFilter() {
                            @Override
                            public boolean isReturnable(CartItem item) {
                                return canReturn(item);
                            }
                        });
                layoutContainer.addView(item);
            }

            LinearLayout allInfoContainer = (LinearLayout) rootView.findViewById(R.id.info_container);
            // Without notes the info section is hidden; otherwise it is cleared and refilled so
            // repeated binds do not duplicate rows.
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
    protected void deliverySuccess() {
        // After the base handling of a successful sign-for-delivery, this page closes.
        super.deliverySuccess();
        finishFragment();
    }

    @Override
    public void onCommodityClicked(CartItem commodity) {
        mallGotoCommodityDetailPage(commodity);
    }

    /**
     * Each item-view callback forwards to the matching mall navigation method.
     */
    public void onReturnCommodity(Long orderId, CartItem commodity) {
        mallGotoReturnCommodityPage(orderId, commodity);
    }

    @Override
    public void onLookupDelivery(Placement placement) {
        mallGotoDeliveryInfoPage(placement);
    }

    public void OnShopClicked(Placement shop) {
        mallGotoShopIndexPage(shop);
    }

    public void onAppendComment(CartItem commodity) {

    }

    /**
     * Callback passed to each CommodityOrderView so it can ask whether an item may be returned.
     */
    public static interface ReturnFilter {

        boolean isReturnable(CartItem item);
    }
}
