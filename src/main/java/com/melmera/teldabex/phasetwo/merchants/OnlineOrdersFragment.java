/*
 * Shows a paged list of orders in two layouts: hotel orders get a card whose status decides the
 * visible actions, and any other order gets a compact row with one action button.
 * loadDataForHotelOrder saves the page position, page index and loader listener in fields, then
 * posts a list request. The reply is parsed in onHandleMessage under message 0 and handed back
 * through that saved listener as HotelOrder objects wrapped in CouponEntity. convertListItem binds
 * each row and attaches per-row listener objects to the buttons. _lambda$deleteOrder$9 and
 * _lambda$cancelRefuseOrder$11 post delete and cancel requests, whose replies arrive as messages 1
 * and 2 and reload the first page. hotelPhone carries the number across the call-permission round
 * trip into onRequestPermissionsResult.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrdersFragment;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.entity.hotel.order.CreditCardInfo;
import com.teldabex.app.libbusiness.common.model.response.HotelOrder;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.order.api.OrderApi;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.Utils;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.common.widget.advert.PriceView;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.personalcenter.HotelOrderDetailActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.utils.DateUtil;
import com.melmera.teldabex.utils.PermissionManager;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */

public class OnlineOrdersFragment extends BaseSrvOnlineOrdersFragment {
    /**
     * One layout serves both kinds of order. It holds a hotel block (ll_hotel) and a generic block
     * (rl_all_other), and convertListItem shows exactly one of them per row.
     */
    @Override
    protected int getListItemLayoutResId() {
        return R.layout.layout_order_item_view;
    }

    /**
     * Chooses the layout from the inherited orderType, not from the entity. Under the hotel type,
     * an entity whose getHotelOrder is null binds nothing at all, so the row keeps whatever its
     * views held before. Under any other type, the CouponEntity's own public fields (iconUrl,
     * title, type, price, goodsCount, totalPrice, typeName, status) fill the generic block.
     */
    @Override
    protected void convertListItem(final ViewHolder holder, final int position, final CouponEntity entity) {
        if (orderType == OrderApi.OrderType.hotelOrder) {
            final HotelOrder order = entity.getHotelOrder();
            if (order != null) {
                // Both containers are set on every bind because the same layout also serves the
                // generic branch, which flips them the other way.
                holder.findView(R.id.rl_all_other).setVisibility(View.GONE);
                holder.findView(R.id.ll_hotel).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.tv_hotel_name)).setText(order.getHotelName());
                ((TextView) holder.findView(R.id.tv_room_type)).setText(order.getRoomTypeName());
                ((PriceView) holder.findView(R.id.tv_price)).setPrice(order.getTotalPrice());
                ((TextView) holder.findView(R.id.tv_arrival_date)).setText(getString(R.string.hotel_arrival_date_format, DateUtil.formatDate(order.getArrivalDate())));
                ((TextView) holder.findView(R.id.tv_arrival_week)).setText("(" + DateUtil.getWeek(order.getArrivalDate()) + ")");
                ((TextView) holder.findView(R.id.tv_departure_date)).setText(getString(R.string.hotel_departure_date_format, DateUtil.formatDate(order.getDepartureDate())));
                ((TextView) holder.findView(R.id.tv_departure_week)).setText("(" + DateUtil.getWeek(order.getDepartureDate()) + ")");
                ((TextView) holder.findView(R.id.tv_nights)).setText(getString(R.string.number_night, order.getIntervalDay()));
                // The thumbnail URL goes straight to ImageUtils.display with no size arguments,
                // unlike the generic branch, which passes a width and height.
                ImageView hotel_img = (ImageView) holder.findView(R.id.iv_hotel);
                ImageUtils.display(getActivity(), order.getThumbnailUrl(), hotel_img);
                // ll_action wraps all seven buttons. Hiding it hides every button at once, which
                // is why some status cases below set only this container and the tips line.
                View action = holder.findView(R.id.ll_action);
                TextView tv_cancel = (TextView) holder.findView(R.id.tv_cancel);
                TextView tv_del = (TextView) holder.findView(R.id.tv_del);
                TextView tv_navigation = (TextView) holder.findView(R.id.tv_navigation);
                TextView tv_contact = (TextView) holder.findView(R.id.tv_contact);
                TextView tv_again = (TextView) holder.findView(R.id.tv_again);
                TextView tv_guarantee = (TextView) holder.findView(R.id.tv_guarantee);
                TextView tv_pay = (TextView) holder.findView(R.id.tv_pay);
                TextView tv_status = (TextView) holder.findView(R.id.tv_status);
                TextView tv_tips = (TextView) holder.findView(R.id.tv_tips);
                // With no status there is no action row and no tip. tv_status is left untouched in
                // this case.
                if (order.getShowStatus() == null) {
                    action.setVisibility(View.GONE);
                    tv_tips.setVisibility(View.GONE);
                } else {
                    // Every case sets the action container and the tips line. Cases that keep the
                    // container visible also set each button, so nothing left over from an earlier
                    // status stays on screen. The status text reads, in order: waiting for the
                    // guarantee deposit, waiting for hotel confirmation, awaiting payment, waiting
                    // to verify check-in, not checked in, checked out, cancelled, confirmed and
                    // awaiting check-in, payment failed, payment processing, guarantee processing,
                    // guarantee failed, checked in, hotel refused.
                    switch (order.getShowStatus()) {
                        case "2":
                            tv_status.setText("等待支付担保金");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.GONE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.GONE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            // This VISIBLE is provisional. The extraInfo check just below always
                            // decides the final visibility of the guarantee button.
                            tv_guarantee.setVisibility(View.VISIBLE);
                            if (order.getExtraInfo() != null) {
                                // The deadline is compared with System.currentTimeMillis(), so it
                                // is in epoch milliseconds. The comparison is strict: with a
                                // deadline of 1,000,000 and the clock at 1,000,000, the button is
                                // already hidden. Both the deadline check and the available flag
                                // must pass.
                                boolean b = System.currentTimeMillis() < order.getExtraInfo().getDeadlineTime();
                                if (b && order.getExtraInfo().isAvailable()) {
                                    tv_guarantee.setVisibility(View.VISIBLE);
                                } else {
                                    tv_guarantee.setVisibility(View.GONE);
                                }
                            } else {
                                // With no credit-card info attached to the order, the guarantee
                                // button stays hidden. onHandleMessage attaches that info only
                                // when the reply's creditCard key is present and non-null.
                                tv_guarantee.setVisibility(View.GONE);
                            }
                            tv_again.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Awaiting hotel confirmation: cancel is the only button. The cancel
                        // handler sends this status through the general cancelOrder confirmation.
                        case "4":
                            tv_status.setText("等待酒店确认");
                            tv_status.setTextColor(getResources().getColor(R.color.color_blue_33));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.GONE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Awaiting payment: cancel is always offered, and pay only under the
                        // extraInfo check. The tip shows the payment deadline in red.
                        case "8":
                            tv_status.setText("等待支付");
                            tv_status.setTextColor(getResources().getColor(R.color.color_blue_33));
                            action.setVisibility(View.VISIBLE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            if (order.getExtraInfo() != null) {
                                // This is the same strict deadline-and-available test used for the
                                // guarantee button, here gating the pay button instead.
                                boolean b = System.currentTimeMillis() < order.getExtraInfo().getDeadlineTime();
                                if (b && order.getExtraInfo().isAvailable()) {
                                    tv_pay.setVisibility(View.VISIBLE);
                                } else {
                                    tv_pay.setVisibility(View.GONE);
                                }
                            } else {
                                tv_pay.setVisibility(View.GONE);
                            }
                            tv_del.setVisibility(View.GONE);
                            tv_contact.setVisibility(View.GONE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            // The tip takes its time from getPaymentDeadlineTime, a separate field
                            // from the extraInfo deadline that gates the pay button. The two can
                            // therefore disagree: the tip may still show a time after the button
                            // has been hidden.
                            tv_tips.setText(getString(R.string.hotel_latest_payment_format, DateUtil.formatDateOfTime(order.getPaymentDeadlineTime())));
                            tv_tips.setVisibility(View.VISIBLE);
                            tv_tips.setTextColor(getResources().getColor(R.color.red_hotel_tips));
                            break;
                        // Waiting to verify check-in: no actions. hotelOrderItemClick also refuses
                        // to open the detail screen for this status.
                        case "16":
                            tv_status.setText("等待核实入住");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Not checked in: delete and book-again only.
                        case "64":
                            tv_status.setText("未入住");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.GONE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.VISIBLE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Checked out: the same buttons as "64", namely delete and book-again.
                        case "128":
                            tv_status.setText("已经离店");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.GONE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.VISIBLE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Cancelled: delete and book-again, like "64" and "128".
                        case "256":
                            tv_status.setText("已取消");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.VISIBLE);
                            tv_again.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.GONE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Confirmed and awaiting check-in. This is the only status that shows
                        // navigation and contact. The tip prints the latest arrival time in blue.
                        case "512":
                            tv_status.setText("已确认，等待入住");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.VISIBLE);
                            tv_navigation.setVisibility(View.VISIBLE);
                            tv_contact.setVisibility(View.VISIBLE);
                            // Cancel here does not use the general confirmation. The cancel
                            // handler opens one of two explanation dialogs, chosen by
                            // isCancelable.
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.VISIBLE);
                            tv_tips.setText(getString(R.string.hotel_retain_format, DateUtil.formatDateOfTime(order.getLatestArrivalTime())));
                            tv_tips.setTextColor(getResources().getColor(R.color.color_blue_33));
                            break;
                        // Payment failed: delete and cancel. No retry-pay button is shown.
                        case "8192":
                            tv_status.setText("支付失败");
                            tv_status.setTextColor(getResources().getColor(R.color.red_hotel_tips));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Payment in progress: no buttons. Together with "2048", this status is
                        // also excluded from opening the detail screen.
                        case "4096":
                            tv_status.setText("正在支付-处理中");
                            tv_status.setTextColor(getResources().getColor(R.color.color_blue_33));
                            action.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        case "2048":
                            tv_status.setText("正在担保-处理中");
                            tv_status.setTextColor(getResources().getColor(R.color.color_blue_33));
                            action.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Guarantee failed: delete and cancel, mirroring "8192".
                        case "1":
                            tv_status.setText("担保失败");
                            tv_status.setTextColor(getResources().getColor(R.color.red_hotel_tips));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.VISIBLE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Checked in: the action container stays visible, but every button inside
                        // it is set to GONE.
                        case "1024":
                            tv_status.setText("已入住");
                            tv_status.setTextColor(getResources().getColor(R.color.text));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.GONE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.GONE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // Hotel refused: cancel only. The cancel handler sends "32" to
                        // cancelRefuseOrder, whose dialog has a single OK button.
                        case "32":
                            tv_status.setText("酒店拒绝订单");
                            tv_status.setTextColor(getResources().getColor(R.color.red_hotel_tips));
                            action.setVisibility(View.VISIBLE);
                            tv_del.setVisibility(View.GONE);
                            tv_contact.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            tv_navigation.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.GONE);
                            tv_guarantee.setVisibility(View.GONE);
                            tv_again.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                        // An unrecognised status hides the action row and tip, and leaves
                        // tv_status text and colour as the view already had them.
                        default:
                            action.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.GONE);
                            break;
                    }
                }
                // The listeners are attached whatever the status, and each gets the fragment and
                // this row's order. The _lambda$convertListItem methods each switch on
                // getShowStatus again and do nothing for statuses outside their own list. A String
                // switch throws on null, but rows with a null status have their action container
                // hidden.
                tv_cancel.setOnClickListener(OrderRowClickListener.create(this, order));
                tv_del.setOnClickListener(OrderRowSecondaryClickListener.create(this, order));
                tv_navigation.setOnClickListener(OrderRowTertiaryClickListener.create(this, order));
                tv_contact.setOnClickListener(OrderRowQuaternaryClickListener.create(this, order));
                tv_again.setOnClickListener(OrderRowQuinaryClickListener.create(this, order));
                tv_guarantee.setOnClickListener(OrderRowSenaryClickListener.create(this, order));
                tv_pay.setOnClickListener(OrderRowSeptenaryClickListener.create(this, order));
            }
        } else {
            // Generic order row: the inverse of the hotel toggling above.
            holder.findView(R.id.ll_hotel).setVisibility(View.GONE);
            holder.findView(R.id.rl_all_other).setVisibility(View.VISIBLE);
            ImageView pic = (ImageView) holder.findView(R.id.pic);

            ImageUtils.display(getActivity(), entity.iconUrl, pic, 141, 102);
            ((TextView) holder.findView(R.id.title)).setText(entity.title);
            TextView des = (TextView) holder.findView(R.id.des);
            // Types 2 and 3 show a consumption-price line built from entity.price. Every other
            // type shows the goods count after a quantity label.
            if (entity.type == 2 || entity.type == 3)
                des.setText(getString(R.string.consumption_price_format, entity.price));
            else
                des.setText("数量：" + entity.goodsCount);

            ((TextView) holder.findView(R.id.shifu)).setText(String.format("%1$.2f", entity.totalPrice));
            // One action view carries the whole per-status behaviour of a generic row.
            TextView action = (TextView) holder.findView(R.id.action);
            ((TextView) holder.findView(R.id.orderType)).setText(entity.typeName);
            // Only statuses -1 through 4 are handled. Any other value leaves the action view's
            // text, listener, background and colour as they were.
            switch (entity.status) {
                case -1://已评论
                    // Finished states (-1 reviewed, 3 cancelled, 4 refunded) clear the listener so
                    // a tap does nothing, and they switch to the rounded background and plain text
                    // colour.
                    action.setOnClickListener(null);
                    action.setText("已评论");
                    action.setBackgroundResource(R.drawable.text_view_round_corner_bg);
                    action.setTextColor(getResources().getColor(R.color.text));
                    break;
                case 0://去付款
                    action.setText(getString(R.string.goto_pay_money));
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Payment for a generic order is handed to the inherited
                            // msSrvRequestPay with the whole entity.
                            msSrvRequestPay(entity);
                        }
                    });
                    break;
                case 1://使用
                    action.setText(getString(R.string.action_use_coupons));
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The coupon is opened through the navigator factory, keyed by
                            // entity.couponId.
                            Navigators.getNavigatorFactory().useCoupon(getActivity(), entity.couponId);
                        }
                    });
                    break;
                case 2://评价
                    action.setText("评价");
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reviewing is handed to the inherited mcSrvRequestComment.
                            mcSrvRequestComment(entity);
                        }
                    });
                    break;
                case 3://已取消
                    action.setOnClickListener(null);
                    action.setText("已取消");
                    action.setBackgroundResource(R.drawable.text_view_round_corner_bg);
                    action.setTextColor(getResources().getColor(R.color.text));
                    break;
                case 4://已退款
                    action.setOnClickListener(null);
                    action.setText("已退款");
                    action.setBackgroundResource(R.drawable.text_view_round_corner_bg);
                    action.setTextColor(getResources().getColor(R.color.text));
                    break;
            }
        }
    }

    /** The 512 row's cancel explanation (price shown): its confirm button asks again through cancelOrder. */
    void _lambda$null$0(HotelOrder order, MaterialDialog dialog, DialogAction which) {
        cancelOrder(order);
    }

    /** The 512 row's cancel explanation (cancelable): its confirm button asks again through cancelOrder. */
    void _lambda$null$1(HotelOrder order, MaterialDialog dialog, DialogAction which) {
        cancelOrder(order);
    }

    /** A hotel row's cancel button. */
    void _lambda$convertListItem$2(HotelOrder order, View v) {
        // The whole method depends on the status string. Statuses whose rows hide the cancel
        // button (such as "2", "64" or "128") fall through the switch with no action.
        switch (order.getShowStatus()) {
            // "4", "8", "8192" and "1" all use the general confirmation in cancelOrder, which
            // offers OK and back.
            case "4":
            case "8"://点击取消
            case "8192"://点击取消
            case "1"://点击取消
                cancelOrder(order);
                break;
            // A refused order uses its own message and a single OK button, and both routes end in
            // the same cancel request.
            case "32"://点击取消
                cancelRefuseOrder(order);
                break;
            case "512"://点击取消
                // When the order cannot be cancelled, the dialog text includes the total price,
                // coloured with red_price. Otherwise a fixed message is shown with no price.
                if (!order.isCancelable()) {
                    // The price is formatted through rmb_format from
                    // String.valueOf(getTotalPrice()), and that text is then embedded in
                    // dialog_cancel_content.
                    String rmb = getString(R.string.rmb_format, String.valueOf(order.getTotalPrice()));
                    String content = getString(R.string.dialog_cancel_content, rmb);
                    SpannableStringBuilder s = new SpannableStringBuilder(content);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_price));
                    // Both indexes are the first occurrence of the price text, so the span runs
                    // from there over the price's length. For example, with the price text at
                    // index 10 and 5 characters long, characters 10 to 14 are coloured.
                    int sIndex = content.indexOf(rmb);
                    int eIndex = content.indexOf(rmb);
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted right at either edge of
                    // the price is not coloured.
                    s.setSpan(colorSpan, sIndex, eIndex + rmb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The negative button uses the theme colour and the confirm button a grey
                    // tone. Only the positive button gets a listener.
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                            .content(s)
                            .negativeText(R.string.wrong_point)
                            .negativeColorRes(R.color.them_color)
                            .positiveText(R.string.confirm_cnacel)
                            .positiveColorRes(R.color.text_9b)
                            .onPositive(OrderRefuseConfirmListener.create(this, order))
                            .show();
                } else {
                    // The cancelable variant uses a fixed message resource. Its confirm listener
                    // is a different class from the one used in the price variant.
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                            .content(R.string.dialog_can_cancel_content)
                            .negativeText(R.string.wrong_point)
                            .negativeColorRes(R.color.them_color)
                            .positiveText(R.string.confirm_cnacel)
                            .positiveColorRes(R.color.text_9b)
                            .onPositive(OrderAcceptDialogListener.create(this, order))
                            .show();
                }
                break;
        }
    }

    /** A hotel row's delete button. */
    void _lambda$convertListItem$3(HotelOrder order, View v) {
        // These six statuses open the delete confirmation. The list includes "1024" and "8192" as
        // well as the three ended states.
        switch (order.getShowStatus()) {
            case "64"://点击删除
            case "128"://点击删除
            case "256"://点击删除
            case "1"://点击删除
            case "1024"://点击删除
            case "8192"://点击删除
                deleteOrder(order);
                break;
        }
    }

    /** A hotel row's navigation button. */
    void _lambda$convertListItem$4(HotelOrder order, View v) {
        // Navigation is offered only for "512", matching the only status whose row shows
        // tv_navigation.
        switch (order.getShowStatus()) {
            case "512"://点击导航
                onPopUpGotoDialog(order);
                break;
        }
    }

    /** A hotel row's contact button. */
    void _lambda$convertListItem$5(HotelOrder order, View v) {
        switch (order.getShowStatus()) {
            case "512"://点击联系酒店
                // The phone number goes into the field before the permission check. If the check
                // returns false, onRequestPermissionsResult can still reach it after the user
                // grants the permission.
                hotelPhone = order.getPhone();
                if (PermissionManager.getCallPhonePermission(getActivity()))
                    contactHotel();
                break;
        }
    }

    /** A hotel row's book-again button. */
    void _lambda$convertListItem$6(HotelOrder order, View v) {
        // Booking again opens the hotel's detail page, keyed by getHotelId, through the same page
        // opener used for payment.
        switch (order.getShowStatus()) {
            case "64"://点击再次预定
            case "128"://点击再次预定
            case "256"://点击再次预定
                openHotelPage("酒店详情", "v1/elong_hotel_detail.htm?hotelId=" + order.getHotelId());
                break;
        }
    }

    /** A hotel row's guarantee button. */
    void _lambda$convertListItem$7(HotelOrder order, View v) {
        // Paying the guarantee and paying the order ("8", below) open the very same payment page.
        switch (order.getShowStatus()) {
            case "2"://点击担保金支付
                openPayPage(order);
                break;
        }
    }

    /** A hotel row's pay button. */
    void _lambda$convertListItem$8(HotelOrder order, View v) {
        switch (order.getShowStatus()) {
            case "8"://点击支付
                openPayPage(order);
                break;
        }
    }

    private void openPayPage(HotelOrder order) {
        // The page is keyed by getRecordId, while delete and cancel send getOrderId. For record id
        // 57 the path ends in toPay.htm?id=57&isNeedPay=true.
        openHotelPage("支付订单", "v1/elong/order/toPay.htm?id=" + order.getRecordId() + "&isNeedPay=" + "true");
    }

    /**
     * Opens a page of the hotel partner's site: on the mobile host, or on the intranet's mobile
     * host under the intranet setting. The path has no leading slash, so mobileBaseSlash must end
     * with "/".
     */
    private void openHotelPage(String title, String path) {
        // HotelActivity receives two extras, a title and a full URL.
        Intent intent = new Intent(getActivity(), HotelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", (UrlConfig.environment == UrlConfig.Environment2.INTRANET ? UrlConfig.mobileBase + "/" : UrlConfig.mobileBaseSlash) + path);
        startActivity(intent);
    }

    /**
     * Written by the contact button, and read by contactHotel and call. Because it lives on the
     * fragment, it outlives the tap until the permission callback arrives.
     */
    private String hotelPhone;

    /**
     * Shows a bottom list with exactly one entry, the stored number. Picking it writes the same
     * value back to hotelPhone and places the call.
     */
    public void contactHotel() {
        final BottomListDialog bottomListDialog = new BottomListDialog(getActivity());
        final List<String> phoneList = new ArrayList<String>();
        phoneList.add(hotelPhone);
        bottomListDialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position, String name) {
                // The position indexes phoneList, so with its single entry it is always 0 here.
                hotelPhone = phoneList.get(position);
                call();
            }
        });
        bottomListDialog.setMenuList(phoneList);
        bottomListDialog.show();
    }

    /**
     * ACTION_CALL dials at once rather than opening the dialer, and Android requires the
     * CALL_PHONE permission for it. That is why the contact button and onRequestPermissionsResult
     * go through the permission check first.
     */
    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + hotelPhone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * A general cancel confirmation with OK and back buttons. Its positive listener is built from
     * this fragment and the order.
     */
    private void cancelOrder(final HotelOrder order) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .content(R.string.cancel_order_msg)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.them_color)
                .negativeText(R.string.back)
                .negativeColorRes(R.color.them_color)
                .onPositive(OrderCancelConfirmDialogListener.create(this, order))
                .show();
    }

    void _lambda$cancelOrder$10(HotelOrder order, MaterialDialog dialog, DialogAction which) {
        // Delegates to the refuse-cancel body, so both cancel confirmations post exactly the same
        // request.
        _lambda$cancelRefuseOrder$11(order, dialog, which);
    }

    /**
     * A one-button dialog with its own message resource. No negative button is configured.
     */
    private void cancelRefuseOrder(final HotelOrder order) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .content(R.string.cancel_order_msg_refuse)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.them_color)
                .onPositive(OrderCancelDialogListener.create(this, order))
                .show();
    }

    void _lambda$cancelRefuseOrder$11(HotelOrder order, MaterialDialog dialog, DialogAction which) {
        HashMap<String, String> map = new HashMap<>();
        // The server receives the order id as a string. A cancel reply is read under case 2 of
        // onHandleMessage, which matches the 2 passed just below.
        map.put("orderId", String.valueOf(order.getOrderId()));
        RequestHelper.request(getActivity(), 1, handler, 2, ApiUrls.elongCancelOrderUrl, map);
        // Cancel gives only a short toast while the request runs, where delete shows a loading
        // indicator.
        showToast(R.string.please_wait);
    }

    /**
     * A delete confirmation with a title and both buttons. Only the positive one gets a listener.
     */
    private void deleteOrder(final HotelOrder order) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(R.string.delete_order)
                .content(R.string.delete_order_msg)
                .positiveText(R.string.delete)
                .positiveColorRes(R.color.them_color)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.them_color)
                .onPositive(OrderDeleteDialogListener.create(this, order))
                .show();
    }

    void _lambda$deleteOrder$9(HotelOrder order, MaterialDialog dialog, DialogAction which) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(order.getOrderId()));
        // The 1 in the fourth argument pairs with case 1 of onHandleMessage, which reports the
        // delete result.
        RequestHelper.request(getActivity(), 1, handler, 1, ApiUrls.elongDeleteOrderUrl, map);
        showLoading(getActivity(), R.string.please_wait);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The superclass handles the message first. This method then handles what 0, 1 and 2, and
        // any other value passes through untouched.
        super.onHandleMessage(msg);
        JSONObject jobj;
        switch (msg.what) {
            //订单列表
            case 0:
                String json = (String) msg.obj;
                // The list starts empty. On a non-zero m_status, or on a parse failure before the
                // loop, an empty page is still delivered through the listener and requestDone
                // still runs.
                List<CouponEntity> listData = new ArrayList<>();
                try {
                    jobj = new JSONObject(json);
                    // An m_status of 0 means success. Any other value shows m_errorMsg and
                    // delivers no orders.
                    if (jobj.getInt("m_status") == 0) {
                        JSONArray jsonArray = jobj.getJSONArray("elongOrderList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObject = jsonArray.getJSONObject(i);
                            // Gson maps the whole JSON object onto HotelOrder. The creditCard part
                            // is then parsed again on its own and attached as extraInfo.
                            HotelOrder order = gson.fromJson(jObject.toString(), HotelOrder.class);
                            // creditCard is parsed separately into CreditCardInfo and attached as
                            // extraInfo. convertListItem reads its deadline and available flag to
                            // decide whether the guarantee button (status "2") and the pay button
                            // (status "8") appear. When the key is absent or null, setExtraInfo is
                            // not called.
                            if (!jObject.isNull("creditCard")) {
                                // The creditCard value is read as a string and parsed into a
                                // JSONObject. If that fails, the JSONException ends the whole
                                // loop. For example, a bad third element still delivers the two
                                // orders already added.
                                String json1 = jObject.getString("creditCard");
                                JSONObject jsonObject = new JSONObject(json1);
                                order.setExtraInfo(gson.fromJson(jsonObject.toString(), CreditCardInfo.class));
                            }
                            // Each HotelOrder is wrapped in a CouponEntity so the shared list type
                            // can carry it. convertListItem unwraps it with getHotelOrder.
                            listData.add(new CouponEntity(order));
                        }
                    } else {
                        Toast.makeText(getActivity(), jobj.getString("m_errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uses the position, page index and listener saved by the most recent
                // loadDataForHotelOrder call.
                loaderListener.onDataLoaded(position, listData, pageIndex);
                requestDone();
                break;
            // The delete reply. A success toast is followed by a reload of page zero. Any reply,
            // including one that is not valid JSON, also runs refresh and requestDone.
            case 1:
                try {
                    jobj = new JSONObject((String) msg.obj);
                    if (jobj.getInt("m_status") == 0) {
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        // On success the first page is reloaded. The refresh() below runs for both
                        // success and error replies, and the catch refreshes too when the reply
                        // is not valid JSON.
                        loadData("0", 0, getCountOfOnePage());
                    } else {
                        Toast.makeText(getActivity(), jobj.getString("m_errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                    refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    refresh();
                }
                requestDone();
                break;
            // The cancel reply, handled the same way as delete but with its own success text.
            case 2:
                try {
                    jobj = new JSONObject((String) msg.obj);
                    if (jobj.getInt("m_status") == 0) {
                        Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        loadData("0", 0, getCountOfOnePage());
                    } else {
                        Toast.makeText(getActivity(), jobj.getString("m_errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                    refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    refresh();
                }
                requestDone();
                break;
        }
    }

    /**
     * position, pageIndex and loaderListener are written by loadDataForHotelOrder and read in
     * message 0 to hand the parsed page back.
     */
    private int position;
    private int pageIndex;
    /**
     * A raw type, so the list passed to onDataLoaded is not type-checked here.
     */
    private PullToRefreshListViewPagerFragment.DataLoaderListener loaderListener;

    /**
     * Saves the call's context into the fields before posting the list request, since the reply
     * only comes back later as message 0.
     */
    @Override
    protected void loadDataForHotelOrder(int position, int pageIndex, int count, PullToRefreshListViewPagerFragment.DataLoaderListener<CouponEntity> dataLoaderListener) {
        super.loadDataForHotelOrder(position, pageIndex, count, dataLoaderListener);
        this.position = position;
        this.pageIndex = pageIndex;
        loaderListener = dataLoaderListener;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(count));
        // pageIndex counts from zero, but the server's pageNum counts from one. For example,
        // pageIndex 0 with a count of 20 sends pageNum "1" and pageSize "20".
        map.put("pageNum", String.valueOf(pageIndex + 1));
        RequestHelper.request(getActivity(), 1, handler, 0, ApiUrls.elongOrderListUrl, map);
        // A loading indicator appears while the list request runs.
        showLoading(getActivity(), R.string.loading);
    }


    @Override
    protected void hotelOrderItemClick(int position, CouponEntity orderItem) {
        super.hotelOrderItemClick(position, orderItem);
        HotelOrder orderItem1 = orderItem.getHotelOrder();
        // Orders with no status, in "2048" or "4096" (payment or guarantee being processed) and in
        // "16" open no detail screen. These are also statuses whose rows show no action buttons.
        if (orderItem1.getShowStatus() != null &&
                !"2048".equals(orderItem1.getShowStatus()) &&
                !"4096".equals(orderItem1.getShowStatus()) &&
                !"16".equals(orderItem1.getShowStatus())) {
            // The detail screen receives the whole CouponEntity under hotel_order_info, not just
            // the HotelOrder.
            Intent intent = new Intent(getActivity(), HotelOrderDetailActivity.class);
            intent.putExtra("hotel_order_info", orderItem);
            startActivity(intent);
        }
    }

    @Override
    protected View.OnClickListener onEmptyViewClickListener() {
        // Tapping the empty view opens MainActivity with a showService extra.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("showService", "showService");
                startActivity(intent);
            }
        };
    }

    /**
     * Builds two menu entries, one per map app, each labelled either to open the app or to
     * download it, depending on whether Utils.isAvilible reports the package. The order's
     * coordinates are read only when an entry is picked.
     */
    public void onPopUpGotoDialog(HotelOrder order) {
        final BottomListDialog bottomListDialog = new BottomListDialog(getActivity());
        final List<String> list = new ArrayList<String>();
        if (Utils.isAvilible(getActivity(), "com.baidu.BaiduMap")) {
            list.add(getString(R.string.mapname_bd));
        } else {
            list.add(getString(R.string.mapname_bd_download));
        }
        if (Utils.isAvilible(getActivity(), "com.autonavi.minimap")) {
            list.add(getString(R.string.mapname_gd));
        } else {
            list.add(getString(R.string.mapname_gd_download));
        }
        bottomListDialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position, String name) {
                // Entries are matched by their label text rather than by position, because whether
                // slot 0 or 1 means open or download depends on what is installed.
                if (TextUtils.equals(name, getString(R.string.mapname_gd))) {//高德地图
                    // A navigation URI carries the order's latitude and longitude. setPackage
                    // limits it to that one map app.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse("androidamap://navi?sourceApplication=ExampleApp&lat=" + order.getLatitude()
                                    + "&lon=" + order.getLongitude() + "&dev=0"));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else if (TextUtils.equals(name, getString(R.string.mapname_bd))) {//百度地图
                    try {
                        // Intent.getIntent parses an intent: URI. The origin comes from
                        // LocationHelper's current position, the destination from the order, and
                        // the region from LocationHelper.getCity. If the URI fails to parse,
                        // nothing opens.
                        Intent intent = Intent.getIntent("intent://map/direction?origin=" + LocationHelper.getLatitude() +
                                "," + LocationHelper.getLongitude() + "&destination=" +
                                order.getLatitude() + "," +
                                order.getLongitude() + "&mode=driving&region=" + LocationHelper.getCity() + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        //ignore
                    }
                }

                // The download labels are tested in a second chain after the open labels. Each one
                // opens the store page for that map app's package.
                if (TextUtils.equals(name, getString(R.string.mapname_gd_download))) {//高德地图下载
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (TextUtils.equals(name, getString(R.string.mapname_bd_download))) {//百度地图下载
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        bottomListDialog.setMenuList(list);
        bottomListDialog.show();
    }

    /**
     * Runs the superclass first, then handles only request code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // grantResults is empty when the permission request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The grant path relies on hotelPhone already being set by the contact button. It
                // shows the same one-number list used when the permission was already held.
                contactHotel();
            } else {
                // When the permission is denied, a long toast is shown and no call is placed.
                Toast.makeText(getActivity(), "未允许拨打电话", Toast.LENGTH_LONG).show();
            }
        }
    }
}
