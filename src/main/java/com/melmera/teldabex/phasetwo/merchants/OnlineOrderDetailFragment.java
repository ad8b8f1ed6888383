/*
 * onSrvGetOrderDetail receives the order, the merchant and the coupon list and hands them to the
 * static show. show fills the inflated view and wires its taps to the base class's refund, call
 * and map requests. The service order page calls the same show, so both render alike. rootView is
 * set in getLayout and must exist before the detail is delivered.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvOnlineOrderDetailFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.widget.AddressView;
import com.melmera.teldabex.R;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * 线上订单详情: the order, its coupons (one line each with its code and state) and the merchant.
 * A tap on the order state of an unused order asks whether to refund it.
 */
public class OnlineOrderDetailFragment extends BaseSrvOnlineOrderDetailFragment {

    /**
     * Kept from getLayout so show can find the views; it is null until the layout is inflated.
     */
    private View rootView;

    /** The refund dialog's cancel button: it only closes the dialog. */
    static void _lambda$initLayout$0(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied here.
        rootView = inflater.inflate(R.layout.fragment_order_detail, null, false);
        return rootView;
    }

    /**
     * Every view is filled in show when the detail arrives, so nothing is set up here.
     */
    @Override
    protected void initLayout(View root) {
    }

    @Override
    protected void onSrvGetOrderDetail(CouponEntity coupon, ImageSpecEntity merchant, List<CouponEntity> couponList) {
        // Method references hand show this fragment's own refund, call and map requests, so show
        // needs no tie to either base class.
        show(this, rootView, coupon, merchant, couponList, this::mcSrvRequestRefund, this::mcSrvRequestCall, this::mcSrvRequestMap);
    }

    /**
     * Shows the order, its coupons and the merchant; both detail pages (this one and
     * OnlineOrderDetailSerFragment) show them alike, each with its own refund, call and map.
     */
    static void show(final Fragment page, View rootView, final CouponEntity coupon, final ImageSpecEntity merchant, List<CouponEntity> couponList,
                     final Consumer<String> refund, final Consumer<String> call, final BiConsumer<Float, Float> map) {
        ((TextView) rootView.findViewById(R.id.order_id)).setText(coupon.orderId);
        // Kept in a local because the same view later takes the refund tap.
        TextView state = (TextView) rootView.findViewById(R.id.order_state);
        state.setText(coupon.statusText);
        ((TextView) rootView.findViewById(R.id.purchase_way)).setText(coupon.orderTypeText);
        ((TextView) rootView.findViewById(R.id.purchase_time)).setText(coupon.getPurchaseTime());
        ((TextView) rootView.findViewById(R.id.valid_time)).setText(coupon.endTime);
        ((TextView) rootView.findViewById(R.id.total_price)).setText(
                page.getString(R.string.price_format_with_precision, coupon.price));

        LinearLayout items = (LinearLayout) rootView.findViewById(R.id.order_item_container);
        // Cleared first so a second delivery replaces the coupon lines instead of adding to them;
        // a null list leaves the container empty.
        items.removeAllViews();
        if (couponList != null) {
            for (CouponEntity item : couponList) {
                TextView line = new TextView(page.getActivity());
                // the service, then its code and state once the order is paid
                line.setText(item.name + (item.groupSn != null ? "  " + item.groupSn : "") + (item.statusText != null ? "  " + item.statusText : ""));
                items.addView(line);
            }
        }

        // Only this exact state text enables the refund tap; any other state adds no listener.
        if ("未消费".equals(coupon.statusText)) {
            // An unused order can be refunded.
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(page.getActivity())
                            .content("确定申请退款吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The coupon's numeric id is turned into text for the refund
                                    // request.
                                    refund.accept(String.valueOf(coupon.id));
                                }
                            })
                            .onNegative(OrderDetailDialogListener.getInstance())
                            .show();
                }
            });
        }

        // Without a merchant the address view gets no data and no tap handling.
        if (merchant != null) {
            AddressView addressView = (AddressView) rootView.findViewById(R.id.address_view);
            addressView.setTitle(page.getString(R.string.address_info));
            // The merchant's title, resolution and dpi fields fill the address view's three
            // values.
            addressView.setData(merchant.title, merchant.resolution, merchant.dpi);
            addressView.setOnAddressViewClick(new AddressView.OnAddressViewClick() {
                @Override
                public void onPhoneClick() {
                    // The phone tap hands merchant.colorMode to the call request.
                    call.accept(merchant.colorMode);
                }

                @Override
                public void onGotoMerchantHomePage() {
                }

                @Override
                public void onAddressClick() {
                    // scaleX and scaleY go to the map request as its two float values.
                    map.accept(merchant.scaleX, merchant.scaleY);
                }
            });
        }
    }
}
