/*
 * Shows a scrollable list of orders inside a pull-to-refresh layout, with a clickable empty view
 * when there are none. Once the view is inflated from XML, onFinishInflate connects the list to an
 * OrderListAdapter, and setDataList hands orders to that adapter. For each order row, bindOrder
 * first sets the outer isEditMode and isSpecialOrder flags, then builds a GoodsGridAdapter that
 * copies them to lay out the order's goods lines. It then picks one of three layouts for the
 * status text and the three action buttons. Button and goods-line taps either open a detail screen
 * directly or report to the OrderStatusItemClickListener registered by the host.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.model.Order;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.widget.MyListview;
import com.melmera.teldabex.widget.PullToRefreshLayout;

import java.util.List;

/**
 * 一个订单列表：继承自FrameLayout
 */
public class MyOrderView extends FrameLayout {
    private ListView listView;
    private TextView emptyTextView;
    private PullToRefreshLayout pullRefreshLayout;

    /**
     * Created in initViews and null until then, which is why setDataList checks it before use.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * Read when the empty view is tapped, not when its listener is built, so it may be set before
     * or after initViews; null means empty-view taps do nothing.
     */
    private View.OnClickListener emptyTextViewClickListener;
    /**
     * Read when a host-reporting button is tapped; every such call site checks for null, so with
     * no listener those buttons do nothing.
     */
    private OrderStatusItemClickListener orderStatusItemClickListener;

    /**
     * True while binding an order whose juanpiFlag is 1; selects the edit-mode row layout and
     * hides the goods lines' extra details.
     */
    private boolean isEditMode;
    /**
     * True while binding an order with hasFreeShip set, which bindOrder forces for channel 4;
     * selects the payType-driven row layout.
     */
    private boolean isSpecialOrder;

    public MyOrderView(Context context) {
        super(context, null, 0);
    }

    public MyOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the common order layout as children of this view; looking those children up is left
     * to onFinishInflate.
     */
    public MyOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_phasetwo_common_widget_my_order, this, true);
    }

    /**
     * Inflates a separate layout whose root element must be a MyOrderView, or the cast throws
     * ClassCastException. With a null parent the result is not attached, and the root's layout_
     * attributes are not turned into layout params; the caller must add it to a container.
     */
    public static MyOrderView inflate3(Activity activity){
        return (MyOrderView) LayoutInflater.from(activity).inflate(R.layout.layout_phasetwo_emall_my_order, null, false);
    }

    /**
     * Expects tv_list_empty and list_view under root, because both lookup results are used without
     * a null check.
     */
    private void initViews(View root) {
        pullRefreshLayout = (PullToRefreshLayout) root.findViewById(R.id.pull_refresh);
        emptyTextView = (TextView) root.findViewById(R.id.tv_list_empty);
        // Forwards to whatever emptyTextViewClickListener holds at tap time rather than to a value
        // captured here.
        emptyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyTextViewClickListener != null) {
                    emptyTextViewClickListener.onClick(v);
                }
            }
        });

        listView = (ListView) root.findViewById(R.id.list_view);
        orderListAdapter = new OrderListAdapter(getContext(), R.layout.layout_phasetwo_emall_my_order_view_item);
        listView.setAdapter(orderListAdapter);
        // With an empty view set, ListView switches between the list and the empty view itself
        // whenever the adapter reports a data change; the count check below only sets the starting
        // state.
        listView.setEmptyView(emptyTextView);
        if( listView.getCount() == 0 ) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public PullToRefreshLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }


    /**
     * Runs only when this view is created from XML, after its children exist. A MyOrderView built
     * in code never reaches initViews, so listView and orderListAdapter stay null and setDataList
     * does nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(this);
    }

    public void setDataList(List<Order> dataList) {
        if( orderListAdapter != null ) {
            orderListAdapter.setDataList(dataList);
        }
    }

    /**
     * “订单空View”的点击监听器
     */
    public void setEmptyTextViewClickListener(View.OnClickListener emptyTextViewClickListener) {
        this.emptyTextViewClickListener = emptyTextViewClickListener;
    }

    /**
     * Binds one Order per row: a nested goods list, order number, status text, price, freight,
     * total count and up to three action buttons whose text, visibility and handlers depend on the
     * order.
     */
    class OrderListAdapter extends BaseListAdapter {

        public OrderListAdapter(Context mContext, int layoutResId) {
            super(mContext, layoutResId);
        }


        /**
         * Mutates the order it binds: channel 4 orders get hasFreeShip set to true. The outer
         * flags must be set before the goods adapter is constructed, because that adapter copies
         * them during construction.
         */
        public void bindOrder(final ViewHolder holder, final int position, final Order order) {
            final MyListview goods_grid = (MyListview) holder.getView(R.id.my_order_item_grid);
            // These are fields of the outer view, rewritten for every row bound. GoodsGridAdapter
            // copies them when it is created.
            isEditMode = order.juanpiFlag == 1;
            // Channel 4 orders are forced onto the special layout by changing hasFreeShip on the
            // order object itself, so the flag stays set on that object for later binds.
            if( order.channel == 4 ) order.hasFreeShip = true;
            isSpecialOrder = order.hasFreeShip;
            // A new adapter per bind lets each row's goods list keep the flags of its own order,
            // even though the outer fields change as later rows bind.
            GoodsGridAdapter goodsGridAdapter = new GoodsGridAdapter(mContext, R.layout.layout_phasetwo_emall_my_order_view_grid_item);
            goods_grid.setAdapter(goodsGridAdapter);
            // Tapping any goods line opens the whole order, chosen in this order: juanpiFlag 1
            // first goes through the login check; otherwise channel 4 opens HotelActivity with the
            // order URL, and channel 3 and every other channel open a detail screen by entityId
            // through the navigator.
            goods_grid.setOnItemClickListener((parent, view, position1, id) -> {
                if (order.juanpiFlag == 1) {
                    CommonUtils.popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                        @Override
                        public void onCancel(String loginType) {
                            // Login type strings other than 1, 2 and 3 fall through with no
                            // action; each handled case calls the static
                            // MainActivity.loginFragment, which must be set when this runs.
                            switch (loginType) {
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
                            // Runs once the login check passes; opens JuanPiActivity with a title,
                            // the order URL and the entityId as a string extra named proId, so
                            // order.targetUrl must be non-null here.
                            Intent intent1 = new Intent(getContext(), JuanPiActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("title", "订单详情");
                            // Appends the account user id as a subchannel query parameter, using &
                            // when the URL already has a query: with user 42, detail?id=5 becomes
                            // detail?id=5&subchannel=42, while detail becomes
                            // detail?subchannel=42.
                            if (order.targetUrl.contains("?"))
                                bundle1.putString("url", order.targetUrl + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                            else bundle1.putString("url", order.targetUrl + "?subchannel=" + MyApplication.getInstance().getAccountUserId());

                            bundle1.putString("proId", String.valueOf(order.entityId));
                            intent1.putExtras(bundle1);
                            getContext().startActivity(intent1);
                        }
                    });
                } else {
                    // Non-juanpi channel 4 orders pass targetUrl to the hotel page unchanged, with
                    // no subchannel added.
                    if (order.channel == 4) {
                        Intent intent = new Intent(getContext(), HotelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "订单详情");
                        bundle.putString("isBack", "isBack");
                        bundle.putString("url", order.targetUrl);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    } else {
                        if (order.channel == 3) {
                            Navigators.getQuickTestNavigator().openChannelThreeOrderDetail(getContext(), order.entityId);
                        } else {
                            Navigators.getQuickTestNavigator().openOrderDetail(getContext(), order.entityId);
                        }
                    }
                }
            });
            goodsGridAdapter.setDataList(order.items);
            TextView my_order_num = (TextView) holder.getView(R.id.tv_order_no);
            TextView tv_status = (TextView) holder.getView(R.id.tv_status);
            TextView tv_no = (TextView) holder.getView(R.id.tv_no);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_name_tag = (TextView) holder.getView(R.id.tv_name_tag);
            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            TextView tv_price1 = (TextView) holder.getView(R.id.tv_price1);
            tv_price.setText(getContext().getString(R.string.price_format_without_unit, order.price));
            tv_price1.setText(getContext().getString(R.string.freight_format, order.shipPrice));

            // Every branch below sets the visibility of all three buttons, so one order's buttons
            // never carry over to another row that binds through the same holder.
            final Button btn_1 = (Button) holder.getView(R.id.btn_1);
            final Button btn_2 = (Button) holder.getView(R.id.btn_2);
            final Button btn_3 = (Button) holder.getView(R.id.btn_3);

            // The three layouts are mutually exclusive and checked in this order: edit mode wins
            // over the special layout, which wins over the status-driven one, so a juanpi order
            // with free shipping uses edit mode.
            if (isEditMode) {
                holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                // Edit rows hide status, freight and name; their goods lines also hide their
                // extras through the isEditMode value the grid adapter copied.
                tv_status.setVisibility(View.INVISIBLE);
                tv_price1.setVisibility(View.GONE);
                tv_name_tag.setVisibility(View.INVISIBLE);
                tv_name.setVisibility(View.INVISIBLE);
                // Only a selectable order gets a bottom bar, holding a single delete button;
                // otherwise the whole bar is hidden.
                if (order.selectable) {
                    btn_1.setVisibility(View.VISIBLE);
                    btn_1.setText("删除订单");
                    btn_1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != orderStatusItemClickListener) {
                                orderStatusItemClickListener.onDelOrderNow(position, order);
                            }
                        }
                    });
                    btn_3.setVisibility(View.GONE);
                    btn_2.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                    btn_1.setVisibility(View.GONE);
                    btn_3.setVisibility(View.GONE);
                    btn_2.setVisibility(View.GONE);
                }
            } else if (isSpecialOrder) {
                holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.INVISIBLE);
                tv_price1.setVisibility(View.VISIBLE);
                tv_name_tag.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.VISIBLE);

                // No button in this layout reports to the host listener; the pay and
                // confirm-receipt buttons open HotelActivity instead.
                switch (order.payType) {
                    case 0:  // 0：确认中
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("确认中");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 1: //1:待付款
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("待付款");
                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("去付款");
                        // Opens the same HotelActivity page, with the same title, isBack flag and
                        // targetUrl, that a goods-line tap opens for a channel 4 order.
                        btn_2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), HotelActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "订单详情");
                                bundle.putString("isBack", "isBack");
                                bundle.putString("url", order.targetUrl);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                        break;
                    case 2: //2:待发货
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("待发货");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 3: //3:已发货
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("已发货");
                        btn_1.setVisibility(View.GONE);
                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("确认收货");
                        // Unlike in the status-driven layout, confirming receipt here does not
                        // call onSignForDelivery; it opens the same page as 去付款.
                        btn_2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getContext(), HotelActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "订单详情");
                                bundle.putString("isBack", "isBack");
                                bundle.putString("url", order.targetUrl);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        });
                        btn_3.setVisibility(View.GONE);
                        break;
                    case 4: //4:已完成
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("已完成");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 5: //5:退款中
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("退款中");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 6: //6:已取消
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("已取消");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 7: //7:已关闭
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("已关闭");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 8: //8:退货中
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("退货中");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    case 9: //9:已退款
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("已退款");
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    default:
                        btn_1.setVisibility(View.GONE);
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                tv_price1.setVisibility(View.VISIBLE);
                tv_name_tag.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.VISIBLE);

                // Set before the switch so that un_signed and un_comment, which show btn_1 without
                // setting its text, always get the delivery label rather than text left by an
                // earlier bind.
                btn_1.setText(R.string.look_up_delivery);
                // Checked first because a switch on a null enum throws NullPointerException; with
                // no status, all three buttons are hidden.
                if (order.status == null) {
                    btn_1.setVisibility(View.GONE);
                    btn_2.setVisibility(View.GONE);
                    btn_3.setVisibility(View.GONE);
                } else switch (order.status) {
                    // Unpaid: pay and cancel both report to the host, and the delivery button is
                    // hidden.
                    case un_payed:
                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("付款");
                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onPayNow(position, order);
                                }
                            }
                        });
                        btn_3.setVisibility(View.VISIBLE);
                        btn_3.setText("取消订单");
                        btn_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onCancelOrder(position, order);
                                }
                            }
                        });
                        btn_1.setVisibility(View.GONE);
                        break;
                    case un_signed:
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.VISIBLE);
                        btn_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The delivery lookup reports only when remark and createTime are
                                // both present, passing createTime as the first onExpress
                                // argument; otherwise the tap does nothing.
                                if (null != orderStatusItemClickListener && order.remark != null && order.createTime != null) {
                                    orderStatusItemClickListener.onExpress(order.createTime, order.remark);
                                }
                            }
                        });

                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("确认收货");
                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onSignForDelivery(position, order);
                                }
                            }
                        });
                        break;
                    // Awaiting a review: delivery, review and delete are all shown.
                    case un_comment:
                        btn_1.setVisibility(View.VISIBLE);
                        btn_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener && order.remark != null && order.createTime != null) {
                                    orderStatusItemClickListener.onExpress(order.createTime, order.remark);
                                }
                            }
                        });
                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("立即评价");
                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onCommentNow(position, order);
                                }
                            }
                        });
                        btn_3.setText("删除订单");
                        btn_3.setVisibility(View.VISIBLE);
                        btn_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onDelOrderNow(position, order);
                                }
                            }
                        });
                        break;
                    // Done orders put delete on btn_2 and hide btn_3.
                    case done:
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.VISIBLE);
                        btn_1.setText(R.string.look_up_delivery);
                        btn_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener && order.remark != null && order.createTime != null) {
                                    orderStatusItemClickListener.onExpress(order.createTime, order.remark);
                                }
                            }
                        });
                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("删除订单");
                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onDelOrderNow(position, order);
                                }
                            }
                        });
                        break;
                    case commented:
                        btn_1.setVisibility(View.VISIBLE);
                        btn_1.setText(R.string.look_up_delivery);
                        btn_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener && order.remark != null && order.createTime != null) {
                                    orderStatusItemClickListener.onExpress(order.createTime, order.remark);
                                }
                            }
                        });
                        btn_2.setVisibility(View.GONE);
                        btn_3.setText("删除订单");
                        btn_3.setVisibility(View.VISIBLE);
                        btn_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onDelOrderNow(position, order);
                                }
                            }
                        });
                        break;
                    // Canceled orders offer only delete, on btn_2.
                    case canceled:
                        btn_2.setVisibility(View.VISIBLE);
                        btn_2.setText("删除订单");
                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != orderStatusItemClickListener) {
                                    orderStatusItemClickListener.onDelOrderNow(position, order);
                                }
                            }
                        });
                        btn_3.setVisibility(View.GONE);
                        btn_1.setVisibility(View.GONE);
                        break;
                    default:
                        btn_1.setVisibility(View.GONE);
                        btn_2.setVisibility(View.GONE);
                        btn_3.setVisibility(View.GONE);
                        break;
                }
            }
            // Special rows already got their status text from payType. For the others, the status
            // enum supplies the label, except the two review-related labels, which both display as
            // 交易成功. This also runs for edit-mode rows, whose status text is invisible.
            if (!isSpecialOrder) {
                if (order.status != null) {
                    if (R.string.wait_to_comment != order.status.getLabelRes() &&
                            R.string.commented != order.status.getLabelRes()) {
                        tv_status.setText(order.status.getLabelRes());
                    } else {
                        tv_status.setText("交易成功");
                    }
                }
            }
            my_order_num.setText(order.orderNo);
            // order.items must be non-null here, or binding throws.
            tv_name.setText(order.title);
            // The total count is the sum of each line's position, the same value each goods line
            // shows after x: lines with 2 and 3 give 5.
            int no = 0;
            for (CartItem bean: order.items) {
                no = no + bean.position;
            }
            tv_no.setText(String.valueOf(no));
        }

        /**
         * Items must be Order instances; anything else throws ClassCastException here.
         */
        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            bindOrder(holder, position, (Order) item);
        }

    }

    /**
     * Binds one goods line of an order. Visibility depends on the isEditMode and
     * isSpecialOrder values copied from the outer view when this adapter is created.
     */
    private class GoodsGridAdapter extends BaseListAdapter {
        /**
         * Field initializers run inside the constructor, so these read the outer flags at the
         * moment bindOrder executes new GoodsGridAdapter.
         */
        private final boolean isEditMode = MyOrderView.this.isEditMode;
        private final boolean isSpecialOrder = MyOrderView.this.isSpecialOrder;

        public GoodsGridAdapter(Context mContext, int layoutResId) {
            super(mContext, layoutResId);
        }

        /**
         * A null bean leaves the row's views untouched. The extra-value views are shown only for
         * positive values and only when neither flag is set; otherwise they are INVISIBLE, which
         * keeps their space in the layout.
         */
        public void bindGoodsItem(ViewHolder holder, final int position, final CartItem bean) {
            if (bean != null) {
                ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
                ImageUtils.display(mContext, bean.iconUrl, iv_photo);
                TextView item_commodity_name = (TextView) holder.getView(R.id.item_commodity_name);
                TextView item_commodity_color = (TextView) holder.getView(R.id.item_commodity_color);
                TextView item_commodity_price = (TextView) holder.getView(R.id.item_commodity_price);
                TextView item_commodity_num = (TextView) holder.getView(R.id.item_commodity_num);
                TextView tv_order_item_bv = (TextView) holder.getView(R.id.tvBv);
                TextView shopBV = (TextView) holder.getView(R.id.shopBV);
                TextView tvCXBValue = (TextView) holder.getView(R.id.tvCXBValue);

                item_commodity_name.setText(bean.title);
                item_commodity_price.setText(getResources().getString(R.string.price_format, bean.price));

                    // The saved login type, defaulting to 0, picks the display. For type 6,
                    // payTypeFlag 0 changes none of the value views, 1 shows depth as 重消, and any
                    // other flag falls back to width and height; every other login type always
                    // uses width and height.
                    if( SharePreference.getInfo(MyOrderView.this.getContext(), "loginType", "0").equals("6") ) {

                        if( bean.payTypeFlag != 0 ) {
                            if( bean.payTypeFlag == 1 ) {
                                if( bean.depth > 0 ) {
                                    tvCXBValue.setVisibility((isEditMode || isSpecialOrder) ? View.INVISIBLE : View.VISIBLE);
                                    tvCXBValue.setText("重消 " + String.valueOf(bean.depth));
                                } else {
                                    tvCXBValue.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if( bean.width > 0 ) {
                                    tv_order_item_bv.setVisibility((isEditMode || isSpecialOrder) ? View.INVISIBLE : View.VISIBLE);
                                    // The int cast drops any fractional part before the value is
                                    // shown.
                                    tv_order_item_bv.setText((int) bean.width + "");
                                } else {
                                    tv_order_item_bv.setVisibility(View.INVISIBLE);
                                }
                                if( bean.height > 0 ) {
                                    shopBV.setText(" + " + String.valueOf(bean.height) + "元");
                                    shopBV.setVisibility((isEditMode || isSpecialOrder) ? View.INVISIBLE : View.VISIBLE);
                                } else {
                                    shopBV.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        if( bean.width > 0 ) {
                            tv_order_item_bv.setVisibility((isEditMode || isSpecialOrder) ? View.INVISIBLE : View.VISIBLE);
                            tv_order_item_bv.setText((int) bean.width + "");
                        } else {
                            tv_order_item_bv.setVisibility(View.INVISIBLE);
                        }
                        if( bean.height > 0 ) {
                            shopBV.setText(" + " + String.valueOf(bean.height) + "元");
                            shopBV.setVisibility((isEditMode || isSpecialOrder) ? View.INVISIBLE : View.VISIBLE);
                        } else {
                            shopBV.setVisibility(View.INVISIBLE);
                        }
                    }

                // Description text is written only when it is non-blank; a blank or null
                // description leaves the view's previous text.
                item_commodity_color.setVisibility((isEditMode || isSpecialOrder) ? View.INVISIBLE : View.VISIBLE);
                if (null != bean.description && bean.description.trim().length() > 0) {
                    item_commodity_color.setText(bean.description);
                }
                item_commodity_num.setText("x" + String.valueOf(bean.position));

                TextView order_time = (TextView) holder.getView(R.id.order_time);
                // The order time is written only when present, so a line without one keeps
                // whatever the view already shows.
                if (!TextUtils.isEmpty(bean.getOrderTime()))
                    order_time.setText("下单时间: " + bean.getOrderTime());
            }
        }

        /**
         * Items must be CartItem instances, or the cast throws ClassCastException.
         */
        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            bindGoodsItem(holder, position, (CartItem) item);
        }
    }

    /**
     * 订单状态变化的点击事件
     */
    public interface OrderStatusItemClickListener {
        /**
         * 立刻支付
         */
        void onPayNow(int position, Order order);

        /**
         * 取消订单
         */
        void onCancelOrder(int position, Order order);

        /**
         * 确认收货（签收）
         */
        void onSignForDelivery(int position, Order order);

        /**
         * 物流
         */
        void onExpress(Long expressId, String remark);

        /**
         * 立刻评价
         */
        void onCommentNow(int position, Order order);

        /**
         * Called by the delete buttons of the edit layout and of the un_comment, done, commented
         * and canceled states, with the row position and its order.
         */
        void onDelOrderNow(int position, Order order);
    }

    /**
     * May be null or replaced at any time; buttons read the field when tapped, so a new listener
     * also applies to rows already bound.
     */
    public void setOnOrderStatusItemClickListener(OrderStatusItemClickListener orderStatusItemClickListener) {
        this.orderStatusItemClickListener = orderStatusItemClickListener;
    }
}
